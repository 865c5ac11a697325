/*
 * Plain holder for three code strings, shengCode, quCode and shiCode. They are set through the
 * three-argument constructor or the setters and read back unchanged. toString prints all three,
 * including nulls, for logging.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

public class AddressEntity {
    private String shengCode;
    private String quCode;
    private String shiCode;

    public AddressEntity(){}

    /**
     * Arguments come in the order sheng, qu, shi. The no-argument constructor leaves all three
     * null.
     */
    public AddressEntity(String sheng,String qu,String shi){
        this.shengCode=sheng;
        this.quCode=qu;
        this.shiCode=shi;
    }

    public String getShengCode() {
        return shengCode;
    }

    public void setShengCode(String shengCode) {
        this.shengCode = shengCode;
    }

    public String getQuCode() {
        return quCode;
    }

    public void setQuCode(String quCode) {
        this.quCode = quCode;
    }

    public String getShiCode() {
        return shiCode;
    }

    public void setShiCode(String shiCode) {
        this.shiCode = shiCode;
    }

    @Override
    public String toString() {
        return "AddressEntity{" +
                "shengCode='" + shengCode + '\'' +
                ", quCode='" + quCode + '\'' +
                ", shiCode='" + shiCode + '\'' +
                '}';
    }
}
