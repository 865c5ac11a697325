package net.sytazo.yuyueling.activity.mine

/**
 * What SecuritySettingsActivity edits; passed to it as JSON in its "type" extra.
 */
enum class SecuritySettingsType {
    IdCard, //实名认证
    Pin, //交易密码
    BankCard, //银行卡
    Phone //手机号
}
