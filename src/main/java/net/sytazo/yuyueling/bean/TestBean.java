/*
 * Data holder for a test item's display fields, extending SelectedBean for its selection flag.
 * Every field except is_used is an unparsed string. The constructors fill only name, price, time,
 * good_opinion and number, so code and start_free stay null and is_used stays false until their
 * setters are called.
 */
package net.sytazo.yuyueling.bean;

public class TestBean extends SelectedBean {
    private String name;
    /**
     * Price, time, rating and count are kept as raw strings, so any arithmetic or formatting is
     * left to the code that reads them.
     */
    private String price;
    private String time;
    private String good_opinion;
    private String number;
    private boolean is_used;
    private String code;
    private String start_free;


    public TestBean() {
    }

    /**
     * Leaves the inherited selection flag at its default of false.
     */
    public TestBean(String name, String price, String time, String good_opinion, String number) {
        this.name = name;
        this.price = price;
        this.time = time;
        this.good_opinion = good_opinion;
        this.number = number;
    }

    public String getStart_free() {
        return start_free;
    }

    public void setStart_free(String start_free) {
        this.start_free = start_free;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns false unless setIs_used has been called, because a boolean field starts as false.
     */
    public boolean getIs_used() {
        return is_used;
    }

    public void  setIs_used(boolean is_used) {
        this.is_used = is_used;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGood_opinion() {
        return good_opinion;
    }

    public void setGood_opinion(String good_opinion) {
        this.good_opinion = good_opinion;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The selection flag is private to SelectedBean, so this constructor sets it through the
     * inherited setter.
     */
    public TestBean(String name, String price, String time, String good_opinion, String number, boolean isSelected) {
        this.name = name;
        this.price = price;
        this.time = time;
        this.good_opinion = good_opinion;
        this.number = number;
        this.setSelected(isSelected);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
