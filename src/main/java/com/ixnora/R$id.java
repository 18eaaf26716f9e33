/*
 * Supplies a flat table of named int constants that other code reads as R$id.Name. Each field is
 * public, static, final and set from an int literal, so there are no methods, no mutable state and
 * no call order to keep. The values span 2131427328 (chaoxiriqi) to 2131428017
 * (TransTypeTextView), so any int outside that span is not one of these constants. Fields are
 * listed by name, not by value, so neighbours in the source can be far apart in value. Several
 * names differ only in letter case, and each spelling is its own field with its own value.
 */
package com.ixnora;

/**
 * Each field is a static final int with a literal initializer, which makes it a compile-time
 * constant. javac copies such values into every class that reads them rather than loading them
 * from here at run time, so a changed value reaches only classes compiled afterwards. Being
 * constants also lets these names serve as case labels in a switch over an int id. The dollar sign
 * is part of this top-level class's name, so code refers to com.ixnora.R$id directly rather than
 * to a nested type.
 */
public final class R$id {
    /**
     * Name order and value order differ. AccuracyEditText is 2131427376, AccuracyLinearLayout is
     * 2131427945 and AccuracyTextView is 2131427619, so match ids by the named constant, never by
     * position in this list or by distance from a neighbouring field. The lower-case accuracy
     * field (2131427572) is a separate constant.
     */
    public static final int AccuracyEditText = 2131427376;
    public static final int AccuracyLinearLayout = 2131427945;
    public static final int AccuracyTextView = 2131427619;
    public static final int AddTextView = 2131427536;
    public static final int AreaLayout = 2131427651;
    public static final int AreaTextView = 2131427652;
    public static final int AutoAdd = 2131428014;
    /**
     * Sorted by value, the B and L edit-text ids interleave: B0DEditText 2131427344, L0DEditText
     * 2131427345, then B1DEditText 2131427348, B1MEditText 2131427349, L1DEditText 2131427350,
     * L1MEditText 2131427351, B2DEditText to B2SEditText 2131427352 to 2131427354, and L2DEditText
     * to L2SEditText 2131427355 to 2131427357. Counting up by one from B1DEditText therefore
     * reaches the L1 ids before the B2 ids.
     */
    public static final int B0DEditText = 2131427344;
    public static final int B1DEditText = 2131427348;
    public static final int B1MEditText = 2131427349;
    public static final int B2DEditText = 2131427352;
    public static final int B2MEditText = 2131427353;
    public static final int B2SEditText = 2131427354;
    public static final int BackTextView = 2131427529;
    /**
     * The listing is not strictly in character order. BandL0TextView (2131427657) comes after
     * BandLTypeTextView even though the digit 0 sorts before T, so find a name by searching for
     * it, not by where it should fall. BandLLinearLayout 2131427545 and BandLTextView 2131427546
     * are adjacent in value, but BandL0TextView is far from both.
     */
    public static final int BandLTextView = 2131427546;
    public static final int BandLTypeLinearLayout = 2131427543;
    public static final int BandLTypeTextView = 2131427544;
    public static final int BandL0TextView = 2131427657;
    public static final int BandLLinearLayout = 2131427545;
    public static final int BandProjTypeLinearLayout = 2131427541;
    public static final int BandProjTypeTextView = 2131427542;
    public static final int BandnTextView = 2131427656;
    public static final int BianlvEditText = 2131427514;
    public static final int BiliLinearLayout = 2131427992;
    public static final int BiliTextView = 2131427993;
    public static final int ChangbanzhouEditText = 2131427513;
    public static final int ChaogaojisuanTextView = 2131427472;
    public static final int ChaoshiTextView = 2131427474;
    public static final int ChaoxiriqiLinearLayout = 2131427483;
    public static final int ChaoxiriqiTextView = 2131427485;
    public static final int Compass = 2131427627;
    public static final int CoordTextView1 = 2131427495;
    public static final int CoordTextView2 = 2131427496;
    /**
     * Many LinearLayout/TextView pairs sit one apart, the TextView one higher. Examples are
     * CoordTypeLinearLayout 2131427620 with CoordTypeTextView 2131427621, and
     * PositionTypeLinearLayout 2131427622 with PositionTypeTextView 2131427623. The constants do
     * not enforce this, and some pairs break it, so reference both names rather than adding one.
     */
    public static final int CoordTypeLinearLayout = 2131427620;
    public static final int CoordTypeTextView = 2131427621;
    public static final int CurrentPrj = 2131427533;
    public static final int CurrentRoute = 2131428011;
    /**
     * The same prefix with different digits marks separate value runs. DX3EditText 2131427917
     * follows threeparameterdialog 2131427916, and DX4EditText 2131427525 follows
     * fourparameterdialog 2131427524. DX7EditText 2131427888 starts the run DX7, DY7, DZ7, RX7,
     * RY7, RZ7, K7 that ends at 2131427894, while plain DXEditText is 2131427332.
     */
    public static final int DX3EditText = 2131427917;
    public static final int DX4EditText = 2131427525;
    public static final int DX7EditText = 2131427888;
    /**
     * The run from DXEditText 2131427332 to MEditText 2131427343 goes DX, DY, DZ, X0, Y0, R, K.
     * Then sevenparameterdialog takes 2131427339, before RX, RY, RZ and M. A value range between
     * these two ends therefore includes a non-EditText id, so iterate over the named constants,
     * not over the numbers.
     */
    public static final int DXEditText = 2131427332;
    public static final int DY3EditText = 2131427918;
    public static final int DY4EditText = 2131427526;
    public static final int DY7EditText = 2131427889;
    public static final int DYEditText = 2131427333;
    public static final int DZ3EditText = 2131427919;
    public static final int DZ7EditText = 2131427890;
    public static final int DZEditText = 2131427334;
    public static final int Dachaori1EditText = 2131427466;
    public static final int Dachaori2EditText = 2131427467;
    public static final int DachaoriTextView = 2131427477;
    public static final int DachaoshengEditText = 2131427468;
    public static final int DachaoshengLinearLayout = 2131427476;
    public static final int DachaoshengTextView = 2131427478;
    /**
     * Deg 2131427584, Min 2131427585, Second 2131427586, Scale 2131427587, X 2131427588 and Y
     * 2131427589 form one consecutive run. DegLinearLayout (2131427500) and DegTextView
     * (2131427501) are unrelated to Deg despite the shared prefix.
     */
    public static final int Deg = 2131427584;
    public static final int DegLinearLayout = 2131427500;
    public static final int DegTextView = 2131427501;
    public static final int DegTypeLinearLayout = 2131427498;
    public static final int DegTypeTextView = 2131427499;
    public static final int DelTextView = 2131427531;
    public static final int DetailText = 2131427361;
    public static final int DichaojianxiLinearLayout = 2131427435;
    public static final int DichaojianxiTextView = 2131427436;
    public static final int DichaojianxifenEditText = 2131427441;
    public static final int DichaojianxishiEditText = 2131427440;
    public static final int DirLayout = 2131427649;
    public static final int DirTextView = 2131427650;
    /**
     * By value, NorthOffsetEditText 2131427374 comes before EastOffsetEditText 2131427375, in the
     * reverse of their listed order. They are preceded by ScaleEditText 2131427373 and followed by
     * AccuracyEditText 2131427376 and MinDistanceEditText 2131427377.
     */
    public static final int EastOffsetEditText = 2131427375;
    public static final int EditGis = 2131427534;
    public static final int ExportGis = 2131427535;
    public static final int FrameView = 2131427385;
    public static final int FromMore = 2131427636;
    /**
     * By value, tongshidialog 2131427920 is followed by GCHEditText 2131427921, ZBHEditText
     * 2131427922, MBHEditText 2131427923, GZDEditText 2131427924 and GMDEditText 2131427925. That
     * order differs from the alphabetical order in which these fields appear here.
     */
    public static final int GCHEditText = 2131427921;
    public static final int GMDEditText = 2131427925;
    public static final int GPSTimeTextView = 2131427618;
    public static final int GZDEditText = 2131427924;
    public static final int GaochaojianxiLinearLayout = 2131427433;
    public static final int GaochaojianxiTextView = 2131427434;
    public static final int GaochaojianxifenEditText = 2131427439;
    public static final int GaochaojianxishiEditText = 2131427438;
    public static final int GisMsg = 2131427360;
    public static final int GuanchadianHTextView = 2131427931;
    public static final int GuanmuDTextView = 2131427935;
    public static final int GuanzheDTextView = 2131427934;
    /**
     * The Im-prefixed ids span ImBack 2131427446 to ImCompass 2131427463, not counting
     * ImportLinearLayout (2131427944). textView1 2131427447, linearLayout2 2131427449,
     * linearLayout3 2131427454 and linearLayout4 2131427459 fall inside that span, so a value
     * between the two ends is not necessarily an Im field.
     */
    public static final int ImAbout = 2131427457;
    public static final int ImAmp = 2131427462;
    public static final int ImBack = 2131427446;
    public static final int ImBuy = 2131427455;
    public static final int ImCaculate = 2131427450;
    public static final int ImCompass = 2131427463;
    public static final int ImCoorddetail = 2131427461;
    public static final int ImCoordtransmit = 2131427452;
    public static final int ImGoogle = 2131427460;
    public static final int ImHandset = 2131427456;
    public static final int ImMenu = 2131427448;
    public static final int ImSetting = 2131427458;
    public static final int ImUpdate = 2131427453;
    public static final int ImWild = 2131427451;
    public static final int ImportLinearLayout = 2131427944;
    public static final int InputB = 2131427596;
    public static final int InputL = 2131427598;
    public static final int JingchaTextView = 2131427951;
    public static final int JingdufanweiTextView = 2131427949;
    public static final int K4EditText = 2131427528;
    public static final int K7EditText = 2131427894;
    /**
     * KEditText 2131427338, K4EditText 2131427528, K7EditText 2131427894 and the lower-case k
     * 2131427566 are four distinct constants. Only the exact, case-sensitive name picks the
     * intended value.
     */
    public static final int KEditText = 2131427338;
    /**
     * Unlike the L2 trio at 2131427355 to 2131427357, the L0 suffixes are not contiguous.
     * L0DEditText is 2131427345, but L0MEditText is 2131427371 and L0SEditText is 2131427372, with
     * B1DEditText through L2SEditText and other ids in between.
     */
    public static final int L0DEditText = 2131427345;
    public static final int L0MEditText = 2131427371;
    public static final int L0SEditText = 2131427372;
    public static final int L1DEditText = 2131427350;
    public static final int L1MEditText = 2131427351;
    public static final int L2DEditText = 2131427355;
    public static final int L2MEditText = 2131427356;
    public static final int L2SEditText = 2131427357;
    public static final int LatTextView = 2131427904;
    public static final int LianxianABEditText = 2131427869;
    public static final int LianxianABTextView = 2131427874;
    public static final int LngLayout = 2131427647;
    public static final int LngTextView = 2131427648;
    public static final int LocationMarker = 2131427397;
    public static final int LujiBEditText = 2131427868;
    public static final int LujiBTextView = 2131427873;
    public static final int LunarTextView = 2131427617;
    public static final int MBHEditText = 2131427923;
    public static final int MEditText = 2131427343;
    public static final int ManualAdd = 2131428012;
    public static final int MapLoadingBar = 2131427387;
    public static final int MapSelected = 2131427625;
    public static final int MapSourceLinearLayout = 2131427640;
    public static final int MapSourceTextView = 2131427641;
    public static final int Min = 2131427585;
    public static final int MinDistanceEditText = 2131427377;
    public static final int MinDistanceLinearLayout = 2131427946;
    public static final int MinDistanceTextView = 2131427947;
    public static final int MoonLinearLayout = 2131427644;
    public static final int MoreSelect = 2131427630;
    public static final int MubiaodianHTextView = 2131427933;
    /**
     * Name 2131427368, NameEditText 2131427331 and TrackerNameEditText 2131427378 are separate
     * fields. The bare Name sits just after paramlist 2131427367 and before SaEditText 2131427369.
     */
    public static final int Name = 2131427368;
    public static final int NameEditText = 2131427331;
    public static final int NaviLinearLayout = 2131427393;
    public static final int NorthOffsetEditText = 2131427374;
    public static final int OfflineMapLinearLayout = 2131427642;
    public static final int OfflineMapTextView = 2131427643;
    /**
     * OffsetLinearLayout (2131427519) and offsetLinearLayout (2131427346) differ only in the case
     * of their first letter. Typing the wrong case still compiles but silently yields the other
     * value.
     */
    public static final int OffsetLinearLayout = 2131427519;
    public static final int OutputTextView = 2131427905;
    public static final int PJHaipingmianEditText = 2131427470;
    /**
     * ParamLinearLayout 2131427537 and ParamTextView 2131427539 are two apart, because
     * SelectTextView 2131427538 lies between them. Adding one to a LinearLayout id here gives
     * SelectTextView, not ParamTextView.
     */
    public static final int ParamLinearLayout = 2131427537;
    public static final int ParamTextView = 2131427539;
    public static final int PauseLinearLayout = 2131427939;
    public static final int PauseTextView = 2131427940;
    public static final int PauseimageView = 2131427941;
    public static final int PingjunhaipingmianLinearLayout = 2131427481;
    public static final int PingjunhaipingmianTextView = 2131427482;
    public static final int PositionTypeLinearLayout = 2131427622;
    public static final int PositionTypeTextView = 2131427623;
    public static final int ProjTypeLinearLayout = 2131428006;
    public static final int ProjTypeTextView = 2131428007;
    public static final int QGaochaojianxiTextView = 2131427864;
    public static final int QuanrichaojianxiLinearLayout = 2131427863;
    public static final int R4EditText = 2131427527;
    public static final int REditText = 2131427337;
    public static final int RX7EditText = 2131427891;
    public static final int RXEditText = 2131427340;
    public static final int RY7EditText = 2131427892;
    public static final int RYEditText = 2131427341;
    public static final int RZ7EditText = 2131427893;
    public static final int RZEditText = 2131427342;
    /**
     * RadLinearLayout is 2131427508 but RadTextView is 2131427503, lower than its layout, with
     * coordinputraddialog 2131427505 and inputRadEditText 2131427506 in between. The "TextView is
     * the layout plus one" pattern does not hold for this pair.
     */
    public static final int RadLinearLayout = 2131427508;
    public static final int RadTextView = 2131427503;
    public static final int Rename = 2131427532;
    public static final int RenameRoute = 2131428010;
    public static final int RiqiEditText = 2131427511;
    /**
     * The S ids follow scoord 2131427876 in pairs: SCoordType 2131427877/2131427878, SEllipsType
     * 2131427879/2131427880, SBLType 2131427881/2131427882 and SCoord 2131427883/2131427884. The T
     * ids follow tcoord 2131427907 in the same way up to TBLType 2131427912/2131427913. After that
     * come TCoordTextView 2131427914 and TransCoordTextView 2131427915, so the offsets of the two
     * sides diverge past the BL pair.
     */
    public static final int SBLTypeLinearLayout = 2131427881;
    public static final int SBLTypeTextView = 2131427882;
    public static final int SCoordLinearLayout = 2131427883;
    public static final int SCoordTextView = 2131427884;
    public static final int SCoordTypeLinearLayout = 2131427877;
    public static final int SCoordTypeTextView = 2131427878;
    public static final int SEllipsTypeLinearLayout = 2131427879;
    public static final int SEllipsTypeTextView = 2131427880;
    /**
     * skongjiandialog 2131427895 precedes SKXEditText, SKYEditText and SKZEditText at 2131427896
     * to 2131427898. spingmiandialog 2131427899 precedes SPxEditText 2131427900, SPyEditText
     * 2131427901 and SPhEditText 2131427902. By value, SPhEditText comes last even though it is
     * listed first.
     */
    public static final int SKXEditText = 2131427896;
    public static final int SKYEditText = 2131427897;
    public static final int SKZEditText = 2131427898;
    public static final int SPhEditText = 2131427902;
    public static final int SPxEditText = 2131427900;
    public static final int SPyEditText = 2131427901;
    public static final int SaEditText = 2131427369;
    public static final int SayTextView = 2131427853;
    public static final int Scale = 2131427587;
    public static final int ScaleEditText = 2131427373;
    public static final int Second = 2131427586;
    public static final int SelectTextView = 2131427538;
    public static final int SensorTextView1 = 2131427886;
    public static final int SensorTextView2 = 2131427887;
    public static final int SfEditText = 2131427370;
    /**
     * The Start, Pause and Stop ids form one run from 2131427936 to 2131427943. StartLinearLayout,
     * StartTextView and StartimageView take 2131427936 to 2131427938, the Pause trio takes
     * 2131427939 to 2131427941, and StopLinearLayout 2131427942 and StopimageView 2131427943 close
     * the run.
     */
    public static final int StartLinearLayout = 2131427936;
    public static final int StartTextView = 2131427937;
    public static final int StartimageView = 2131427938;
    public static final int StopLinearLayout = 2131427942;
    public static final int StopimageView = 2131427943;
    public static final int SurvivalwebView = 2131427906;
    public static final int SystemSetting = 2131427624;
    /**
     * T1TextView to T8TextView are consecutive, so Tn has the value 2131427996 + n: T1 is
     * 2131427997 and T8 is 2131428004. Computing n outside 1 to 8 lands on other fields,
     * tuhaoxianshi 2131427996 below the run or tycsset 2131428005 above it.
     */
    public static final int T1TextView = 2131427997;
    public static final int T2TextView = 2131427998;
    public static final int T3TextView = 2131427999;
    public static final int T4TextView = 2131428000;
    public static final int T5TextView = 2131428001;
    public static final int T6TextView = 2131428002;
    public static final int T7TextView = 2131428003;
    public static final int T8TextView = 2131428004;
    public static final int TBLTypeLinearLayout = 2131427912;
    public static final int TBLTypeTextView = 2131427913;
    public static final int TCoordTextView = 2131427914;
    public static final int TCoordTypeLinearLayout = 2131427908;
    public static final int TCoordTypeTextView = 2131427909;
    public static final int TEllipsTypeLinearLayout = 2131427910;
    public static final int TEllipsTypeTextView = 2131427911;
    public static final int TimeLinearLayout = 2131427645;
    public static final int TimeTextView = 2131427646;
    public static final int TitleTextView = 2131427530;
    public static final int ToMore = 2131427638;
    public static final int TrackerNameEditText = 2131427378;
    public static final int TrackerRecord = 2131427626;
    public static final int TransCoordTextView = 2131427915;
    public static final int TransTypeLinearLayout = 2131428016;
    public static final int TransTypeTextView = 2131428017;
    public static final int TuhaoLinearLayout = 2131427994;
    public static final int TuhaoTextView = 2131427995;
    public static final int UsrGuide = 2131427629;
    public static final int ViewBar = 2131427384;
    public static final int WayPointLinearLayout = 2131428008;
    public static final int WayPointTextView = 2131428009;
    public static final int WeichaTextView = 2131427952;
    public static final int WeidufanweiTextView = 2131427950;
    public static final int WptOutput = 2131428013;
    /**
     * X 2131427588, x 2131427574, xEditText 2131427358, X0EditText 2131427335 and x0 2131427563
     * are five distinct constants that differ by case or suffix. The same holds for Y 2131427589,
     * y 2131427575, yEditText 2131427359, Y0EditText 2131427336 and y0 2131427564.
     */
    public static final int X = 2131427588;
    public static final int X0EditText = 2131427335;
    public static final int XiaochaoshengEditText = 2131427469;
    public static final int XiaochaoshengLinearLayout = 2131427479;
    public static final int XiaochaoshengTextView = 2131427480;
    public static final int Y = 2131427589;
    public static final int Y0EditText = 2131427336;
    public static final int ZBHEditText = 2131427922;
    public static final int ZhebidianHTextView = 2131427932;
    /**
     * In value order, the a-prefixed edit texts run from 2131427962 to 2131427990. The order is
     * a1100w, a2100w, then a110k to a410k, a110w to a310w, a125k to a525k, a125w to a325w, a150w
     * to a350w, a15k to a55k and a15w to a45w. That is 29 values, grouped by the part after the
     * leading digit rather than alphabetically. yiwan and wuqian directly precede the run.
     */
    public static final int a1100wEditText = 2131427962;
    public static final int a110kEditText = 2131427964;
    public static final int a110wEditText = 2131427968;
    public static final int a125kEditText = 2131427971;
    public static final int a125wEditText = 2131427976;
    public static final int a150wEditText = 2131427979;
    public static final int a15kEditText = 2131427982;
    public static final int a15wEditText = 2131427987;
    public static final int a2100wEditText = 2131427963;
    public static final int a210kEditText = 2131427965;
    public static final int a210wEditText = 2131427969;
    public static final int a225kEditText = 2131427972;
    public static final int a225wEditText = 2131427977;
    public static final int a250wEditText = 2131427980;
    public static final int a25kEditText = 2131427983;
    public static final int a25wEditText = 2131427988;
    public static final int a310kEditText = 2131427966;
    public static final int a310wEditText = 2131427970;
    public static final int a325kEditText = 2131427973;
    public static final int a325wEditText = 2131427978;
    public static final int a350wEditText = 2131427981;
    public static final int a35kEditText = 2131427984;
    public static final int a35wEditText = 2131427989;
    public static final int a410kEditText = 2131427967;
    public static final int a425kEditText = 2131427974;
    public static final int a45kEditText = 2131427985;
    public static final int a45wEditText = 2131427990;
    public static final int a525kEditText = 2131427975;
    public static final int a55kEditText = 2131427986;
    public static final int about = 2131427420;
    public static final int accuracy = 2131427572;
    public static final int adaptnow = 2131427577;
    public static final int addressdetail = 2131427591;
    public static final int addressname = 2131427590;
    public static final int amount = 2131427661;
    /**
     * The appWidget ids with the _default suffix take 2131427602 to 2131427606 in the order
     * Container, Icon, Background, Label, Category. The _dark notification ids that follow take
     * 2131427607 to 2131427611 in the order Container, TitleContainer, Icon, Title, Text. Both
     * orders differ from the alphabetical order used here.
     */
    public static final int appWidgetBackground_default = 2131427604;
    public static final int appWidgetCategory_default = 2131427606;
    public static final int appWidgetContainer_default = 2131427602;
    public static final int appWidgetIcon_default = 2131427603;
    public static final int appWidgetLabel_default = 2131427605;
    /**
     * back 2131427364, BackTextView 2131427529, btn_back 2131427659 and ImBack 2131427446 are four
     * unrelated constants despite the shared word.
     */
    public static final int back = 2131427364;
    public static final int bandinputld0dialog = 2131427423;
    public static final int bandldialog = 2131427430;
    public static final int banrichaojianxi = 2131427432;
    public static final int banrichaojianxidialog = 2131427437;
    public static final int bar = 2131427380;
    /**
     * The bd_ and bv_ ids interleave in one run. bd_usernamelayout 2131427413, bv_username
     * 2131427414, bd_check 2131427415, bd_text1 2131427416, then bv_balance, bv_showex and
     * bv_showhide at 2131427417 to 2131427419. Sorting by value mixes the two prefixes.
     */
    public static final int bd_check = 2131427415;
    public static final int bd_text1 = 2131427416;
    public static final int bd_usernamelayout = 2131427413;
    public static final int bldialog = 2131427442;
    public static final int blistView = 2131427421;
    public static final int bp_btn_submit = 2131427422;
    public static final int btelephone = 2131427407;
    public static final int btn_back = 2131427659;
    public static final int bus = 2131427632;
    public static final int bv_balance = 2131427417;
    public static final int bv_showex = 2131427418;
    public static final int bv_showhide = 2131427419;
    public static final int bv_username = 2131427414;
    public static final int bvgoodsName = 2131427411;
    public static final int bvmoney = 2131427412;
    public static final int car = 2131427631;
    public static final int chaogaojisuan = 2131427471;
    public static final int chaoshijisuan = 2131427473;
    public static final int chaoxichaogao = 2131427475;
    /**
     * chaoxiriqi is the smallest value in the class at 2131427328, listed among the lower-case
     * names. ChaoxiriqiLinearLayout (2131427483) and ChaoxiriqiTextView (2131427485) are separate,
     * much larger values.
     */
    public static final int chaoxiriqi = 2131427328;
    public static final int checked = 2131427347;
    public static final int content_text = 2131427861;
    public static final int coorddetail = 2131427494;
    public static final int coorddtorinputdeg = 2131427497;
    public static final int coorddtoroutputrad = 2131427502;
    public static final int coordinputdeg0dialog = 2131427504;
    public static final int coordinputraddialog = 2131427505;
    public static final int coordrtodinputrad = 2131427507;
    public static final int coordrtodoutputdeg = 2131427509;
    public static final int datePicker = 2131427464;
    public static final int datedialog = 2131427510;
    public static final int deltracker = 2131427614;
    public static final int details = 2131427854;
    public static final int du = 2131427443;
    /**
     * dx 2131427559, dy 2131427560 and dz 2131427561 are distinct from DXEditText, DYEditText and
     * DZEditText, because names here are case-sensitive. The lower-case run continues with img
     * 2131427562, x0 2131427563, y0 2131427564, r 2131427565, k 2131427566, rx to rz 2131427567 to
     * 2131427569, and m 2131427570.
     */
    public static final int dx = 2131427559;
    public static final int dy = 2131427560;
    public static final int dz = 2131427561;
    public static final int ellipsselfdialog = 2131427512;
    public static final int erdianwuwan = 2131427959;
    public static final int ershiwuwan = 2131427956;
    public static final int et_search = 2131427404;
    public static final int exchange = 2131427639;
    public static final int exporttracker = 2131427612;
    public static final int fen = 2131427444;
    public static final int filePickerView = 2131427330;
    public static final int file_name = 2131427523;
    public static final int fourparameterdialog = 2131427524;
    public static final int geshiLinearLayout = 2131427599;
    public static final int goodsName = 2131427660;
    public static final int goods_info = 2131427410;
    public static final int goods_info_bg = 2131427409;
    public static final int icon = 2131427522;
    public static final int imageView1 = 2131427329;
    public static final int imageViewLuopan = 2131427487;
    public static final int imageViewMoon = 2131427653;
    public static final int imageViewMubiao = 2131427489;
    public static final int imageViewSun = 2131427654;
    public static final int imageViewZhizhen = 2131427488;
    public static final int img = 2131427562;
    /**
     * By value, inputblh0dialog 2131427547 is followed by inputB0DEditText 2131427548 and
     * inputH0DEditText 2131427549. Then inputblh1dialog 2131427550, inputB1D, inputB1M and inputH1
     * at 2131427551 to 2131427553, and inputB2D, inputB2M, inputB2S and inputH2 at 2131427554 to
     * 2131427557. The H ids fall between the B groups, not after them.
     */
    public static final int inputB0DEditText = 2131427548;
    public static final int inputB1DEditText = 2131427551;
    public static final int inputB1MEditText = 2131427552;
    public static final int inputB2DEditText = 2131427554;
    public static final int inputB2MEditText = 2131427555;
    public static final int inputB2SEditText = 2131427556;
    /**
     * inputBandL0DEditText 2131427431 follows bandldialog 2131427430. The inputL0D to inputL2S
     * edit texts take 2131427424 to 2131427429, directly after bandinputld0dialog 2131427423.
     */
    public static final int inputBandL0DEditText = 2131427431;
    public static final int inputH0DEditText = 2131427549;
    public static final int inputH1EditText = 2131427553;
    public static final int inputH2EditText = 2131427557;
    public static final int inputL0DEditText = 2131427424;
    public static final int inputL1DEditText = 2131427425;
    public static final int inputL1MEditText = 2131427426;
    public static final int inputL2DEditText = 2131427427;
    public static final int inputL2MEditText = 2131427428;
    public static final int inputL2SEditText = 2131427429;
    public static final int inputRadEditText = 2131427506;
    public static final int inputband = 2131427540;
    public static final int inputblh0dialog = 2131427547;
    public static final int inputblh1dialog = 2131427550;
    public static final int isadapt = 2131427576;
    public static final int isoffset = 2131427579;
    public static final int issys = 2131427578;
    public static final int jingdu = 2131427597;
    public static final int jingweidushuru = 2131427594;
    public static final int k = 2131427566;
    public static final int keyWord = 2131427365;
    public static final int l0dialog = 2131427601;
    public static final int linearLayout2 = 2131427449;
    public static final int linearLayout3 = 2131427454;
    public static final int linearLayout4 = 2131427459;
    public static final int list = 2131427521;
    /**
     * listView 2131427662, listview 2131427363, list 2131427521 and blistView 2131427421 are four
     * separate constants. listView and listview differ only in the case of one letter.
     */
    public static final int listView = 2131427662;
    public static final int listview = 2131427363;
    public static final int m = 2131427570;
    public static final int mainView = 2131427379;
    /**
     * map 2131427405, mapView 2131427396 and map_view 2131427386 are three separate constants.
     * Mixing up these spellings compiles but selects a different value.
     */
    public static final int map = 2131427405;
    public static final int mapView = 2131427396;
    public static final int map_compass = 2131427390;
    public static final int map_gis = 2131427391;
    public static final int map_line = 2131427383;
    public static final int map_location = 2131427392;
    public static final int map_menu = 2131427381;
    public static final int map_search = 2131427382;
    public static final int map_view = 2131427386;
    public static final int miao = 2131427445;
    public static final int navichecked = 2131427628;
    public static final int notificationContainer_dark = 2131427607;
    public static final int notificationIcon_dark = 2131427609;
    public static final int notificationText_dark = 2131427611;
    public static final int notificationTitleContainer_dark = 2131427608;
    public static final int notificationTitle_dark = 2131427610;
    public static final int notify_full_image = 2131427857;
    public static final int notify_image = 2131427859;
    public static final int notify_layout = 2131427856;
    public static final int notify_text = 2131427860;
    public static final int offsetLinearLayout = 2131427346;
    public static final int onfoot = 2131427633;
    public static final int online_user_list_item_textview = 2131427875;
    public static final int outputband = 2131427655;
    public static final int paramlist = 2131427367;
    public static final int path = 2131427520;
    public static final int payecoReadProLoadingLayout = 2131427850;
    public static final int payecoReadProLoadingView = 2131427851;
    public static final int payecoReadProtocolWebView = 2131427848;
    public static final int payeco_bank_view = 2131427746;
    public static final int payeco_bt_back_merchant = 2131427735;
    public static final int payeco_bt_cancelRiskControl = 2131427841;
    public static final int payeco_bt_confirmPay = 2131427843;
    public static final int payeco_bt_confirmRiskControl = 2131427842;
    public static final int payeco_bt_to_cancelPay = 2131427718;
    public static final int payeco_bt_to_pay = 2131427719;
    public static final int payeco_cb_open_cqpAuth = 2131427838;
    public static final int payeco_character_keyboard = 2131427688;
    public static final int payeco_close_creditInfo = 2131427692;
    public static final int payeco_close_webview_bt = 2131427849;
    public static final int payeco_close_webview_tv = 2131427847;
    public static final int payeco_confirm_keyboard = 2131427690;
    public static final int payeco_cqpAuthPinInputLayout = 2131427826;
    public static final int payeco_cqpAuth_checkbox_layout = 2131427837;
    public static final int payeco_cqpAuth_confirm_layout = 2131427836;
    public static final int payeco_cqpAuth_cvn2_edit = 2131427835;
    public static final int payeco_cqpAuth_cvn2_tv = 2131427834;
    public static final int payeco_cqpAuth_month_edit = 2131427832;
    public static final int payeco_cqpAuth_readProtocol = 2131427840;
    public static final int payeco_cqpAuth_year_edit = 2131427833;
    public static final int payeco_cqp_authPin_edit = 2131427828;
    public static final int payeco_cqp_authPin_tv = 2131427827;
    public static final int payeco_cqp_authValidate_tv = 2131427831;
    public static final int payeco_cqp_pan_edit = 2131427745;
    public static final int payeco_cqp_pan_tv = 2131427744;
    public static final int payeco_cqpbindPanEditLayout = 2131427743;
    public static final int payeco_creditLayout = 2131427829;
    public static final int payeco_credit_info = 2131427830;
    public static final int payeco_digitBodyLayout = 2131427670;
    /**
     * The digit-key ids are not in digit order. digit_1 to digit_5 are 2131427672 to 2131427676,
     * digit_display_2 is 2131427677, digit_6 to digit_9 are 2131427678 to 2131427681, and digit_0
     * is 2131427682. So a key's digit cannot be had by subtracting digit_0's id. For example,
     * digit_1 + 5 gives 2131427677, which is digit_display_2, not digit_6. Map each constant to
     * its digit explicitly.
     */
    public static final int payeco_digit_0 = 2131427682;
    public static final int payeco_digit_1 = 2131427672;
    public static final int payeco_digit_2 = 2131427673;
    public static final int payeco_digit_3 = 2131427674;
    public static final int payeco_digit_4 = 2131427675;
    public static final int payeco_digit_5 = 2131427676;
    public static final int payeco_digit_6 = 2131427678;
    public static final int payeco_digit_7 = 2131427679;
    public static final int payeco_digit_8 = 2131427680;
    public static final int payeco_digit_9 = 2131427681;
    public static final int payeco_digit_clear = 2131427684;
    public static final int payeco_digit_display_1 = 2131427671;
    public static final int payeco_digit_display_2 = 2131427677;
    public static final int payeco_digit_display_3 = 2131427683;
    public static final int payeco_digit_keyboard = 2131427687;
    public static final int payeco_firstRiskControl_layout = 2131427747;
    public static final int payeco_keyboard = 2131427666;
    public static final int payeco_keyboardBodyLayout = 2131427669;
    public static final int payeco_keyboardButtonLayout = 2131427685;
    public static final int payeco_keyboardKey = 2131427664;
    public static final int payeco_keyboardLayout = 2131427663;
    public static final int payeco_keyboardTips = 2131427665;
    public static final int payeco_keyboard_editText = 2131427667;
    public static final int payeco_keyboard_password = 2131427668;
    public static final int payeco_keyboard_type = 2131427686;
    public static final int payeco_loadingIconView = 2131427694;
    public static final int payeco_loadingTextView = 2131427695;
    public static final int payeco_newUser_inputLayout = 2131427708;
    public static final int payeco_new_pay_pan_edit = 2131427710;
    public static final int payeco_new_pay_pan_tv = 2131427709;
    public static final int payeco_oldUser_inputLayout = 2131427711;
    public static final int payeco_old_pay_panBank_layout = 2131427712;
    public static final int payeco_old_pay_panBank_tv = 2131427713;
    public static final int payeco_old_pay_pan_edit = 2131427714;
    public static final int payeco_old_pay_usecqp_layout = 2131427716;
    /**
     * In the orderDetail and payResult groups, each label id and its edit id sit side by side, the
     * edit one higher. Examples are orderDetail_orderId_tv 2131427700 with
     * orderDetail_orderId_edit 2131427701, and payResult_orderAmt_tv 2131427726 with
     * payResult_orderAmt_edit 2131427727. The constants do not enforce this, so reference both
     * names.
     */
    public static final int payeco_orderDetailLayout = 2131427691;
    public static final int payeco_orderDetail_orderAmt_edit = 2131427706;
    public static final int payeco_orderDetail_orderAmt_tv = 2131427705;
    public static final int payeco_orderDetail_orderDesc_edit = 2131427704;
    public static final int payeco_orderDetail_orderDesc_layout = 2131427702;
    public static final int payeco_orderDetail_orderDesc_tv = 2131427703;
    public static final int payeco_orderDetail_orderId_edit = 2131427701;
    public static final int payeco_orderDetail_orderId_layout = 2131427699;
    public static final int payeco_orderDetail_orderId_tv = 2131427700;
    public static final int payeco_payInputLayout = 2131427742;
    public static final int payeco_payResultLayout = 2131427720;
    public static final int payeco_payResult_failReason_edit = 2131427734;
    public static final int payeco_payResult_failReason_tv = 2131427733;
    public static final int payeco_payResult_merchantName_edit = 2131427723;
    public static final int payeco_payResult_merchantName_layout = 2131427721;
    public static final int payeco_payResult_merchantName_tv = 2131427722;
    public static final int payeco_payResult_orderAmt_edit = 2131427727;
    public static final int payeco_payResult_orderAmt_tv = 2131427726;
    public static final int payeco_payResult_orderId_edit = 2131427725;
    public static final int payeco_payResult_orderId_tv = 2131427724;
    public static final int payeco_payResult_orderTime_edit = 2131427729;
    public static final int payeco_payResult_orderTime_tv = 2131427728;
    public static final int payeco_payResult_payState_edit = 2131427731;
    public static final int payeco_payResult_payState_tv = 2131427730;
    public static final int payeco_payResult_reasonlayout = 2131427732;
    /**
     * paystep_first, paystep_second and paystep_third are consecutive at 2131427696 to 2131427698.
     * paystep_lime, paystep_solid and paystep_tip take 2131427736 to 2131427738, so the two groups
     * are not one run.
     */
    public static final int payeco_paystep_first = 2131427696;
    public static final int payeco_paystep_lime = 2131427736;
    public static final int payeco_paystep_second = 2131427697;
    public static final int payeco_paystep_solid = 2131427737;
    public static final int payeco_paystep_third = 2131427698;
    public static final int payeco_paystep_tip = 2131427738;
    public static final int payeco_plugin_toastInfo = 2131427844;
    public static final int payeco_popupwindow_list = 2131427741;
    public static final int payeco_popupwindow_prompt = 2131427740;
    public static final int payeco_popupwindow_prompt_layout = 2131427739;
    public static final int payeco_progressBar = 2131427846;
    public static final int payeco_quickPayChangeCard = 2131427715;
    /**
     * The riskControl ids come in suffix 1 and suffix 2 copies, and in the pairs shown the suffix
     * 2 value is the suffix 1 value plus 39. For example, rcUserNameInputLayout1 is 2131427748 and
     * rcUserNameInputLayout2 is 2131427787, and idType_spinner1 is 2131427753 and idType_spinner2
     * is 2131427792. The constants do not guarantee this offset, so refer to each copy by its own
     * name.
     */
    public static final int payeco_rcAddressInputLayout1 = 2131427767;
    public static final int payeco_rcAddressInputLayout2 = 2131427806;
    public static final int payeco_rcBankAddrInputLayout1 = 2131427757;
    public static final int payeco_rcBankAddrInputLayout2 = 2131427796;
    public static final int payeco_rcBenifitNameInputLayout1 = 2131427761;
    public static final int payeco_rcBenifitNameInputLayout2 = 2131427800;
    public static final int payeco_rcIdCardPhotoInputLayout1 = 2131427781;
    public static final int payeco_rcIdCardPhotoInputLayout2 = 2131427820;
    public static final int payeco_rcIdNumInputLayout1 = 2131427754;
    public static final int payeco_rcIdNumInputLayout2 = 2131427793;
    public static final int payeco_rcIdTypeInputLayout1 = 2131427751;
    public static final int payeco_rcIdTypeInputLayout2 = 2131427790;
    public static final int payeco_rcMobileInputLayout1 = 2131427773;
    public static final int payeco_rcMobileInputLayout2 = 2131427812;
    public static final int payeco_rcMobileMacInputLayout1 = 2131427777;
    public static final int payeco_rcMobileMacInputLayout2 = 2131427816;
    public static final int payeco_rcMobileNumInputLayout1 = 2131427774;
    public static final int payeco_rcMobileNumInputLayout2 = 2131427813;
    public static final int payeco_rcPhotoDescInputLayout1 = 2131427764;
    public static final int payeco_rcPhotoDescInputLayout2 = 2131427803;
    public static final int payeco_rcUserNameInputLayout1 = 2131427748;
    public static final int payeco_rcUserNameInputLayout2 = 2131427787;
    public static final int payeco_rcYixiantongInputLayout1 = 2131427770;
    public static final int payeco_rcYixiantongInputLayout2 = 2131427809;
    public static final int payeco_riskControl_address_edit1 = 2131427769;
    public static final int payeco_riskControl_address_edit2 = 2131427808;
    public static final int payeco_riskControl_address_tv1 = 2131427768;
    public static final int payeco_riskControl_address_tv2 = 2131427807;
    public static final int payeco_riskControl_bankAddr_tv1 = 2131427758;
    public static final int payeco_riskControl_bankAddr_tv2 = 2131427797;
    public static final int payeco_riskControl_benifitName_edit1 = 2131427763;
    public static final int payeco_riskControl_benifitName_edit2 = 2131427802;
    public static final int payeco_riskControl_benifitName_tv1 = 2131427762;
    public static final int payeco_riskControl_benifitName_tv2 = 2131427801;
    public static final int payeco_riskControl_city_spinner1 = 2131427760;
    public static final int payeco_riskControl_city_spinner2 = 2131427799;
    public static final int payeco_riskControl_getMobileMac_bt1 = 2131427780;
    public static final int payeco_riskControl_getMobileMac_bt2 = 2131427819;
    public static final int payeco_riskControl_idCardPhoto_img1 = 2131427784;
    public static final int payeco_riskControl_idCardPhoto_img2 = 2131427823;
    public static final int payeco_riskControl_idCardPhoto_tv1 = 2131427783;
    public static final int payeco_riskControl_idCardPhoto_tv2 = 2131427822;
    public static final int payeco_riskControl_idCardPhoto_view1 = 2131427785;
    public static final int payeco_riskControl_idCardPhoto_view2 = 2131427824;
    public static final int payeco_riskControl_idNum_edit1 = 2131427756;
    public static final int payeco_riskControl_idNum_edit2 = 2131427795;
    public static final int payeco_riskControl_idNum_tv1 = 2131427755;
    public static final int payeco_riskControl_idNum_tv2 = 2131427794;
    public static final int payeco_riskControl_idType_spinner1 = 2131427753;
    public static final int payeco_riskControl_idType_spinner2 = 2131427792;
    public static final int payeco_riskControl_idType_tv1 = 2131427752;
    public static final int payeco_riskControl_idType_tv2 = 2131427791;
    public static final int payeco_riskControl_mobileMac_edit1 = 2131427779;
    public static final int payeco_riskControl_mobileMac_edit2 = 2131427818;
    public static final int payeco_riskControl_mobileMac_tv1 = 2131427778;
    public static final int payeco_riskControl_mobileMac_tv2 = 2131427817;
    public static final int payeco_riskControl_mobileNum_edit1 = 2131427776;
    public static final int payeco_riskControl_mobileNum_edit2 = 2131427815;
    public static final int payeco_riskControl_mobileNum_tv1 = 2131427775;
    public static final int payeco_riskControl_mobileNum_tv2 = 2131427814;
    public static final int payeco_riskControl_photoDesc_edit1 = 2131427766;
    public static final int payeco_riskControl_photoDesc_edit2 = 2131427805;
    public static final int payeco_riskControl_photoDesc_tv1 = 2131427765;
    public static final int payeco_riskControl_photoDesc_tv2 = 2131427804;
    public static final int payeco_riskControl_province_spinner1 = 2131427759;
    public static final int payeco_riskControl_province_spinner2 = 2131427798;
    public static final int payeco_riskControl_takephototips_tv1 = 2131427782;
    public static final int payeco_riskControl_takephototips_tv2 = 2131427821;
    public static final int payeco_riskControl_userName_edit1 = 2131427750;
    public static final int payeco_riskControl_userName_edit2 = 2131427789;
    public static final int payeco_riskControl_userName_tv1 = 2131427749;
    public static final int payeco_riskControl_userName_tv2 = 2131427788;
    public static final int payeco_riskControl_yixiantong_edit1 = 2131427772;
    public static final int payeco_riskControl_yixiantong_edit2 = 2131427811;
    public static final int payeco_riskControl_yixiantong_tv1 = 2131427771;
    public static final int payeco_riskControl_yixiantong_tv2 = 2131427810;
    public static final int payeco_secondRiskControl_layout = 2131427786;
    public static final int payeco_spinner_list_item = 2131427693;
    public static final int payeco_supportBank = 2131427707;
    public static final int payeco_symbol_keyboard = 2131427689;
    public static final int payeco_tv_open_cqpAuth = 2131427839;
    public static final int payeco_unIvrLayout = 2131427825;
    public static final int payeco_use_cqpAuth = 2131427717;
    public static final int payeco_waitHttpResDialog = 2131427845;
    public static final int phone_layout = 2131427406;
    public static final int positiontype = 2131427573;
    public static final int quanrichaofenEditText = 2131427866;
    public static final int quanrichaojianxi = 2131427862;
    public static final int quanrichaojianxidialog = 2131427465;
    public static final int quanrichaoshiEditText = 2131427865;
    public static final int qubanjingdialog = 2131427867;
    public static final int qubanjingjisuan = 2131427870;
    public static final int qubanjingjisuanTextView = 2131427871;
    public static final int qubanjingshuru = 2131427872;
    public static final int r = 2131427565;
    /**
     * radioGroup1 2131427515 is directly followed by radiogis, radiogpx and radiokml at 2131427516
     * to 2131427518. Comparing a checked id with these three named constants does not depend on
     * their numbering. Subtracting radioGroup1's value to get an index would tie the result to
     * these exact values.
     */
    public static final int radioGroup1 = 2131427515;
    public static final int radiogis = 2131427516;
    public static final int radiogpx = 2131427517;
    public static final int radiokml = 2131427518;
    public static final int relative = 2131427858;
    public static final int relativeLayout1 = 2131427486;
    public static final int renametracker = 2131427615;
    public static final int riqiTextView = 2131427484;
    public static final int rx = 2131427567;
    public static final int ry = 2131427568;
    public static final int rz = 2131427569;
    public static final int sa = 2131427582;
    public static final int satchecked = 2131427401;
    public static final int scoord = 2131427876;
    public static final int screenshoot = 2131427403;
    public static final int scrollView = 2131427408;
    public static final int search = 2131427634;
    public static final int searchBar = 2131427366;
    public static final int seekBar = 2131427398;
    public static final int sensordetail = 2131427885;
    public static final int sevenparameterdialog = 2131427339;
    public static final int sf = 2131427583;
    public static final int shiwan = 2131427957;
    /**
     * exporttracker, showtracker, deltracker, renametracker and trackeragain are consecutive at
     * 2131427612 to 2131427616, in that value order. Listed by name they appear in a different
     * order, scattered through the class.
     */
    public static final int showtracker = 2131427613;
    public static final int skongjiandialog = 2131427895;
    public static final int spingmiandialog = 2131427899;
    public static final int submitBtn = 2131427855;
    public static final int sunrisebl = 2131427903;
    public static final int tcoord = 2131427907;
    public static final int telephone = 2131427658;
    public static final int textView = 2131427399;
    public static final int textView1 = 2131427447;
    public static final int textViewAngle = 2131427492;
    public static final int textViewAngleAccuracy = 2131427493;
    public static final int textViewCoord = 2131427394;
    public static final int textViewFrom = 2131427635;
    public static final int textViewGPSAccuracy = 2131427491;
    public static final int textViewGPSTime = 2131427490;
    public static final int textViewMapLoading = 2131427388;
    public static final int textViewNavi = 2131427395;
    public static final int textViewTo = 2131427637;
    public static final int text_view = 2131427852;
    public static final int threeparameterdialog = 2131427916;
    public static final int time = 2131427571;
    public static final int title = 2131427558;
    public static final int title1 = 2131427580;
    public static final int title2 = 2131427581;
    public static final int tongshidialog = 2131427920;
    public static final int tongshijisuanguocheng = 2131427926;
    public static final int tongshijisuanguochengTextView = 2131427927;
    public static final int tongshijisuanjieguo = 2131427928;
    public static final int tongshijisuanjieguoTextView = 2131427929;
    public static final int tongshishuru = 2131427930;
    public static final int trackeragain = 2131427616;
    public static final int trackername = 2131427592;
    public static final int trackerpropertity = 2131427593;
    public static final int traficchecked = 2131427400;
    public static final int tufufanweixianshi = 2131427948;
    public static final int tufuxianshi = 2131427953;
    public static final int tuhaoshuru = 2131427991;
    public static final int tuhaoxianshi = 2131427996;
    public static final int tycsset = 2131428005;
    public static final int urlEditText = 2131427362;
    public static final int waypointchecked = 2131427402;
    public static final int weidu = 2131427595;
    public static final int wuqian = 2131427961;
    public static final int wushiwan = 2131427955;
    public static final int wuwan = 2131427958;
    public static final int x = 2131427574;
    public static final int x0 = 2131427563;
    public static final int xEditText = 2131427358;
    public static final int xianshigeshiTextView = 2131427600;
    public static final int y = 2131427575;
    public static final int y0 = 2131427564;
    public static final int yEditText = 2131427359;
    /**
     * By value, yibaiwan 2131427954 is followed by wushiwan, ershiwuwan, shiwan, wuwan,
     * erdianwuwan, yiwan and wuqian, ending at 2131427961. That order differs from their listing
     * here. tufuxianshi 2131427953 comes directly before the run and a1100wEditText 2131427962
     * directly after.
     */
    public static final int yibaiwan = 2131427954;
    public static final int yiwan = 2131427960;
    /**
     * zhcsset is 2131428015, next to TransTypeLinearLayout 2131428016 and TransTypeTextView
     * 2131428017, the largest value in the class. tycsset is 2131428005, just above T8TextView,
     * despite the similar name.
     */
    public static final int zhcsset = 2131428015;
    /**
     * zoomcontrols is listed last by name, but by value (2131427389) it falls among the map ids,
     * between textViewMapLoading 2131427388 and map_compass 2131427390.
     */
    public static final int zoomcontrols = 2131427389;
}
