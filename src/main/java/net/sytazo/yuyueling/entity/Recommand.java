/*
 * Wraps a status, a message and a TodayRecommendDto payload in public fields; the empty
 * constructor leaves all three null.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.yuyueling.network.response.dto.TodayRecommendDto;

public class Recommand {

    public String status;
    public String message;
    public TodayRecommendDto data;

    public Recommand(String status, String message, TodayRecommendDto data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public Recommand() {

    }

}
