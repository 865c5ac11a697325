/*
 * Holds app-wide constants: chat codes, asset paths for default head images, and the web addresses
 * of electronic protocol documents. Each address appends one endpoint with a protocolId to the
 * base URL from EnvVariables.
 */
package net.sytazo.yuyueling.core;

/**
 * Extends the shared AppConstant, so its constants can also be reached through this class name.
 */
public class AppConstant extends net.sytazo.common.core.AppConstant {

    public static final String CHAT_SERVICE = "systemServiceCode";
    public static final String CHAT_SYSTEM = "systemMsgCode";

    public static final String HEAD_IMAGE_DEFAULT = "file:///android_asset/images/icon_default_head_img.png";
    public static final String HEAD_IMAGE_CHAT_SYSTEM = "file:///android_asset/images/icon_system.png";
    public static final String HEAD_IMAGE_CHAT_CUSTOMER = "file:///android_asset/images/icon_customer.png";

    /**
     * Built once when the class initialises, so a later change to the base URL is not picked up,
     * and the base must end with a slash for the joined path to be valid.
     */
    public static String getRES_URL_PrivacyPolicy =  net.sytazo.common.core.EnvVariables.getURL_BASE() + "api/app/electronicProtocol/getElectronicProtocolByProtocolId?protocolId=1";
    public static String getRES_URL_ABOUT =  net.sytazo.common.core.EnvVariables.getURL_BASE() + "api/app/electronicProtocol/getElectronicProtocolByProtocolId?protocolId=2";
    public static String getRES_URL_UserAgreement = net.sytazo.common.core.EnvVariables.getURL_BASE() + "api/app/electronicProtocol/getElectronicProtocolByProtocolId?protocolId=3";

    /**
     * 协议相关
     */
    public static final String URL_ProtocolConsultAppointment = net.sytazo.common.core.EnvVariables.getURL_BASE() + "api/app/electronicProtocol/getElectronicProtocolByProtocolId?protocolId=8";
    /**
     * The same endpoint as the other addresses, with protocolId 9.
     */
    public static final String URL_ProtocolConsultICF = net.sytazo.common.core.EnvVariables.getURL_BASE() + "api/app/electronicProtocol/getElectronicProtocolByProtocolId?protocolId=9";
    public static final String URL_ProtocolConsultApply = net.sytazo.common.core.EnvVariables.getURL_BASE() + "api/app/electronicProtocol/getElectronicProtocolByProtocolId?protocolId=10";

}
