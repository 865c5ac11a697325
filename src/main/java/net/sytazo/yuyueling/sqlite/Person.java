package net.sytazo.yuyueling.sqlite;

/**
 * One row of the person table. username is kept on the object only; the table has no column for
 * it.
 */
public class Person {
    private int id;
    private String name;
    private String sex;
    private String username;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
