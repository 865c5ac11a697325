/*
 * Member entry extending MemberBase with a pin flag and relation counters.
 */
package net.sytazo.yuyueling.model

/**
 * 会员
 */
class Member : MemberBase() {

    var pin = false


    var relationCount = 0

    var relationTypeId = 0
}
