/*
 * Maps array resource names to fixed int ids, one public static final constant per array, so code
 * can pass a name to a resource lookup instead of a raw number. The class has no state and no
 * methods. Java inlines each compile-time constant into the classes that read it, so if a value
 * here changes, those callers must be rebuilt. The constants can also serve as switch case labels.
 */
package com.ixnora;

public final class R$array {
    /**
     * The 63 fields hold ids 2131099648 through 2131099710 with no gaps, so a field's id minus
     * this one gives its entry index; for the last field, 2131099710 - 2131099648 = 62.
     */
    public static final int navimode = 2131099648;
    public static final int geshi = 2131099649;
    public static final int bilichi = 2131099650;
    /**
     * Declaration order and id order differ here: tuoqiuleixing is entry 4 (2131099652 -
     * 2131099648), while the next field, zuobiaoleixing, is entry 3. Refer to these by name and
     * never assume ids rise with position in the list.
     */
    public static final int tuoqiuleixing = 2131099652;
    public static final int zuobiaoleixing = 2131099651;
    public static final int positiontype = 2131099653;
    public static final int angletype = 2131099654;
    public static final int speedtype = 2131099655;
    public static final int transmittype = 2131099656;
    public static final int jingweidugeshi = 2131099657;
    public static final int zhuanhuanleixing = 2131099658;
    public static final int touyingleixing = 2131099659;
    public static final int gpsrefresh = 2131099660;
    public static final int sensorrefresh = 2131099661;
    public static final int gettime = 2131099662;
    public static final int moonlight = 2131099663;
    public static final int select_value = 2131099664;
    public static final int navimode_value = 2131099665;
    public static final int payeco_month = 2131099666;
    /**
     * The fields ending in _province_item form one run in declaration order, entries 19 to 53
     * (2131099667 to 2131099701), with each name holding its own id.
     */
    public static final int province_item = 2131099667;
    public static final int beijin_province_item = 2131099668;
    public static final int tianjin_province_item = 2131099669;
    public static final int heibei_province_item = 2131099670;
    public static final int shanxi1_province_item = 2131099671;
    public static final int neimenggu_province_item = 2131099672;
    public static final int liaoning_province_item = 2131099673;
    public static final int jilin_province_item = 2131099674;
    public static final int heilongjiang_province_item = 2131099675;
    public static final int shanghai_province_item = 2131099676;
    public static final int jiangsu_province_item = 2131099677;
    public static final int zhejiang_province_item = 2131099678;
    public static final int anhui_province_item = 2131099679;
    public static final int fujian_province_item = 2131099680;
    public static final int jiangxi_province_item = 2131099681;
    public static final int shandong_province_item = 2131099682;
    public static final int henan_province_item = 2131099683;
    public static final int hubei_province_item = 2131099684;
    public static final int hunan_province_item = 2131099685;
    public static final int guangdong_province_item = 2131099686;
    public static final int guangxi_province_item = 2131099687;
    public static final int hainan_province_item = 2131099688;
    public static final int chongqing_province_item = 2131099689;
    public static final int sichuan_province_item = 2131099690;
    public static final int guizhou_province_item = 2131099691;
    public static final int yunnan_province_item = 2131099692;
    public static final int xizang_province_item = 2131099693;
    public static final int shanxi2_province_item = 2131099694;
    public static final int gansu_province_item = 2131099695;
    public static final int qinghai_province_item = 2131099696;
    public static final int linxia_province_item = 2131099697;
    public static final int xinjiang_province_item = 2131099698;
    public static final int hongkong_province_item = 2131099699;
    public static final int aomen_province_item = 2131099700;
    public static final int taiwan_province_item = 2131099701;
    /**
     * The fileEnding fields take the last nine entries, 54 to 62 (2131099702 to 2131099710).
     */
    public static final int fileEndingImage = 2131099702;
    public static final int fileEndingTracker = 2131099703;
    public static final int fileEndingWebText = 2131099704;
    public static final int fileEndingSwf = 2131099705;
    public static final int fileEndingFlv = 2131099706;
    public static final int fileEndingVideo = 2131099707;
    public static final int fileEndingAudio = 2131099708;
    public static final int fileEndingMap = 2131099709;
    public static final int fileEndingGis = 2131099710;
}
