/*
 * Turns GPS fixes and stored waypoints into display text, converting between WGS-84 and the local
 * datums (Beijing 54, Xi'an 80, national 2000 and a custom ellipsoid) as set in the app's default
 * SharedPreferences. updatePosition reads CoordType, PositionType and TransmitType and hands the
 * fix to one per-datum show method. That method runs a lookup table or an offset, three- or
 * seven-parameter converter, then passes the result to showFormattedPosition.
 * updateSpeedAndPosition reads the current waypoint from its route's own preference file and,
 * where needed, undoes the datum shift by running the converters with negated parameters. It ends
 * in showBearingDistance, which writes distance, heading and speed and may raise a proximity
 * alarm. Failure is marked by -1000 or by a "无转换参数" message, and the flags warningPending and
 * naviAgain keep the two dialogs from reappearing until they are set again.
 */
package com.belretro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.TextView;

import com.ixnora.LookupInterpolator;
import com.ixnora.R;

import java.math.BigDecimal;

/**
 * Settings are read again from SharedPreferences on each call rather than cached, so a changed
 * preference takes effect on the next update. Only the one-shot flags, the last heading and the
 * last converted waypoint live in the instance.
 */
public class PositionDisplay {

	/**
	 * Used to open preferences, the Param.db database and the alert sound, and to build every
	 * AlertDialog shown here.
	 */
	Context context;
	/**
	 * While true, the next showParamModeWarning raises the settings dialog and clears the flag, so
	 * that dialog appears at most once per true value. It is seeded by the constructor and read
	 * back through isWarningPending.
	 */
	boolean warningPending = true;	// 为true时提示用户一次
	/**
	 * Negated heading to the waypoint in degrees, set by showBearingDistance. A raw bearing of 270
	 * is stored as -270, and the value stays 0 until a waypoint has been measured.
	 */
	private double bearing = 0;	// 航向
	/**
	 * -1000 means no result: it lies outside any valid latitude or longitude, so callers can test
	 * for it. computeTargetCoordinates overwrites both fields on its normal paths.
	 */
	private double resultLatitude = -1000,resultLongitude = -1000;	// 最终转换得到的经纬度
	/**
	 * Static, so every instance shares it. Set to the route table queried when the proximity
	 * dialog is prepared, and passed to that dialog's navigation listeners.
	 */
	private static String lastRouteTable;
	/**
	 * Opened on Param.db each time the proximity alarm fires; the cursor handed to the dialog
	 * listeners reads from it.
	 */
	private SQLiteDatabase database = null;
	/**
	 * Created, started and set to loop when the proximity alarm fires. It keeps playing until it
	 * is stopped through this field.
	 */
	MediaPlayer alarmPlayer = null;
	/**
	 * Gates the proximity alarm. While true, the first update inside the alert radius opens the
	 * waypoint dialog. The alarm clears the flag and stores false under isNaviAgain in the MapSet
	 * preferences.
	 */
	boolean naviAgain = true;
	
	public PositionDisplay(Context context,
			boolean warningPending,
			boolean naviAgain){
        // Both one-shot flags come from the caller, so their state can carry over from an earlier
        // instance; the field initialisers are overwritten here.
        this.context = context;
        this.warningPending = warningPending;
        this.naviAgain = naviAgain;
	}

	// UTILITY FUNCTIONS
	
	/**
	 * 精确到m位小数
	 * @param source 原始数据
	 * @param m 保留位数
	 * @return 四舍五入结果
	 */
	private double roundDecimal(double source, int m){
		// new BigDecimal(double) keeps the exact binary value, and half-up rounding acts on that
		// value. So 2.675, stored slightly below 2.675, rounds to 2.67 at two places, while the
		// exact 1.25 rounds to 1.3 at one place.
		BigDecimal big = new BigDecimal(source);
		big = big.setScale(m, BigDecimal.ROUND_HALF_UP);
		return big.doubleValue();
	}
	
	/**
	 * 获取长半轴
	 * @param type 椭球类型
	 * @return 长半径
	 */
	private double getSemiMajorAxis(String type){
		// Type codes 0-4 match the case comments. Any other numeric code keeps the WGS-84 default,
		// and non-numeric text makes Integer.valueOf throw NumberFormatException.
		double sourceA = 6378137.0;		// a值
		switch(Integer.valueOf(type)){
		case 0:		// wgs-84
			sourceA = 6378137.0;
			break;
		case 1:		// 北京54
			sourceA = 6378245.0;
			break;
		case 2:		// 西安80
			sourceA = 6378140;
			break;
		case 3:		// 国家2000
			sourceA = 6378137;
			break;
		case 4:		// 自定义
		    // The custom axis is stored as text under Selfa in the default preferences file and
		    // falls back to the WGS-84 value when unset. Text that does not parse makes
		    // Double.valueOf throw.
		    SharedPreferences prefsCustom = context.getSharedPreferences(
		    		context.getPackageName() + "_preferences", 
		    		context.MODE_PRIVATE);
			sourceA = Double.valueOf(prefsCustom.getString("Selfa", "6378137.0"));
			break;
		}
		return sourceA;
	}
	
	/**
	 * 扁率
	 * @param type 椭球类型
	 */
	private double getFlattening(String type){
		// Same type codes and fallback as getSemiMajorAxis, so the two switches must change
		// together. The values are the flattening f itself, about 0.00335, not its reciprocal.
		double sourceF = 0.0033528106643315515;
		switch(Integer.valueOf(type)){
		case 0:		// wgs-84
			sourceF = 0.0033528106643315515;
			break;
		case 1:		// 北京54
			sourceF = 0.003352329869259135;
			break;
		case 2:		// 西安80
			sourceF = 0.0033528131778969143;
			break;
		case 3:		// 国家2000
			sourceF = 0.003352810681182319;
			break;
		case 4:		// 自定义
		    // Custom flattening comes from Selff. The default string has more digits than a double
		    // holds, so it parses to the nearest double.
		    SharedPreferences prefsCustom = context.getSharedPreferences(
		    		context.getPackageName() + "_preferences", 
		    		context.MODE_PRIVATE);
			sourceF = Double.valueOf(prefsCustom.getString("Selff", 
					"0.0033528106643315511638122819299254"));
			break;
		}
		return sourceF;
	}
	
	/**
	 * 将角度格式化为密位
	 * @param longitude 角度
	 * @return 密位字符串
	 */
	private String formatZone(double longitude){
		// Converts degrees to a 6000-unit circle and rounds half up: 90° gives 1500, 45° gives 750
		// and 3° gives 50. The only caller passes a bearing already shifted into 0-360, so the
		// value is non-negative.
		int originValue = new BigDecimal((longitude * 6000.0) / 360.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		// A dash is placed before the last two digits, with small values padded: 5 gives 0-05, 50
		// gives 0-50, 750 gives 7-50 and 1500 gives 15-00. The last branch handles four-digit
		// values, up to 6000 for a bearing just under 360°.
		if(originValue < 10){
			return "0-0" + originValue;
		}else if(originValue < 100){
			return "0" + "-" + originValue;
		}else if(originValue < 1000){
			String str1 = String.valueOf(originValue).substring(0, 1);
			String str2 = String.valueOf(originValue).substring(1);
			return str1 + "-" + str2;
		}else{
			String str1 = String.valueOf(originValue).substring(0, 2);
			String str2 = String.valueOf(originValue).substring(2);
			return str1 + "-" + str2;
		}
	}
	
	/**
	 * 大地基准转换
	 * @param originX 原始X
	 * @param originY 原始Y
	 * @param originZ 原始Z
	 * @param sourceA 原始椭球a
	 * @param sourceF 原始椭球f
	 * @param targetType 椭球类型,整型,见getSemiMajorAxis()
	 * @param result 存放转换结果的xyz数组
	 */
	private void convertDatum(double originX,
			double originY,
			double originZ,
			double sourceA,
			double sourceF,
			int targetType,
			double[] result){
		// The result goes into the caller's three-element array. Every failure path writes -1000
		// into X and Y, and the three- and seven-parameter and unknown-mode paths also write it
		// into Z; convertCoordinates tests for this.
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName() + "_preferences", 
				context.MODE_PRIVATE	);
		String convertType = preferences.getString("TransmitType", "0");
		// Target type 0 (WGS-84) passes the input through unchanged. Every other code is handled
		// by the TransmitType conversion mode.
		switch(targetType){
		case 0: // wgs-84
			break;
		default:
			// Automatic matching: Beijing 54 goes through LookupInterpolator and is kept only when
			// both outputs are positive. National 2000 passes through unchanged, and any other
			// datum has no automatic method and fails.
			if(convertType.equals("0")){	// 单点自动匹配
				if(targetType == 1){	// 北京54
					LookupInterpolator li = new LookupInterpolator();
					li.interpolate(originX, originY);
					if((li.getResultA() > 0) && (li.getResultB() > 0)){
						originX = li.getResultA();
						originY = li.getResultB();
					}else{
						originX = -1000;
						originY = -1000;
					}
				}else if(targetType != 3){
					originX = -1000;
					originY = -1000;
				}
			}else if(convertType.equals("1")){	// 单点手动匹配
				// Parameter keys are the mode prefix, the datum code and the axis, for example
				// ManualAdapt1DX for Beijing 54 shifts. Only DX is checked for the stored text
				// null; its presence decides the branch.
				String dx = preferences.getString("ManualAdapt" + targetType + "DX", "null");
				String dy = preferences.getString("ManualAdapt" + targetType + "DY", "null");
				String dz = preferences.getString("ManualAdapt" + targetType + "DZ", "null");
				if(dx.equals("null")){
					originX = -1000;
					originY = -1000;		// 无转换参数
				}else{
					// 手动匹配
					OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
							6378137.0,
							0.003352810664331551,
							sourceA, 
							sourceF);
					// The converter is built with the fixed WGS-84 constants first and the source
					// ellipsoid second. Only its X and Y replace the input, so in manual mode Z
					// keeps the height that was passed in.
					occ.transform(originX, originY, originZ,
							Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
					originX = occ.getResultX();
					originY = occ.getResultY();
				}
			}else if(convertType.equals("2")){;	// 3参
				// Same parameter lookup and converter as the manual branch, but reading ThreeParam
				// keys and also taking Z from the converter.
				String dx = preferences.getString("ThreeParam" + targetType + "DX", "null");
				String dy = preferences.getString("ThreeParam" + targetType + "DY", "null");
				String dz = preferences.getString("ThreeParam" + targetType + "DZ", "null");
				if(dx.equals("null")){	// 无转换参数
					originX = -1000;
					originY = -1000;
					originZ = -1000;
				}else{
					// 三参数转换
					OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
							6378137.0,
							0.003352810664331551,
							sourceA, 
							sourceF);
					occ.transform(originX, originY, originZ,
							Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
					originX = occ.getResultX();
					originY = occ.getResultY();
					originZ = occ.getResultZ();
				}
			}else if(convertType.equals("3")){;	// 7参
				// Seven-parameter mode reads three shifts, three rotations and the scale term M.
				// All are parsed as text and passed in that order to ChainedCoordinateConverter.
				String dx = preferences.getString("SevenParam" + targetType + "DX", "null");
				String dy = preferences.getString("SevenParam" + targetType + "DY", "null");
				String dz = preferences.getString("SevenParam" + targetType + "DZ", "null");
				String rx = preferences.getString("SevenParam" + targetType + "RX", "null");
				String ry = preferences.getString("SevenParam" + targetType + "RY", "null");
				String rz = preferences.getString("SevenParam" + targetType + "RZ", "null");
				String m = preferences.getString("SevenParam" + targetType + "M", "null");
				if(dx.equals("null")){	// 无转换参数
					originX = -1000;
					originY = -1000;
					originZ = -1000;
				}else{
					// 七参数转换
					ChainedCoordinateConverter ccc = new ChainedCoordinateConverter(
							6378137.0,
							0.003352810664331551,
							sourceA, 
							sourceF);
					ccc.transform(originX, originY, originZ,
							Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz),
							Double.valueOf(rx), Double.valueOf(ry), Double.valueOf(rz),
							Double.valueOf(m));
					originX = ccc.getResultX();
					originY = ccc.getResultY();
					originZ = ccc.getResultZ();
				}
			}else{
				// A TransmitType outside 0-3 fails all three axes.
				originX = -1000;
				originY = -1000;
				originZ = -1000;
			}
			break;
		}
		
		result[0] = originX;
		result[1] = originY;
		result[2] = originZ;
	}
	
	/**
	 * 格式化坐标
	 * @param sourceA 原始椭球a
	 * @param sourceF 原始椭球f
	 * @param positionType 坐标类型(0-5)
	 * @param posResult 大地坐标
	 * @param formatedResult 格式化结果
	 */
	private void formatCoordinates(double sourceA,
			double sourceF, 
			int positionType, 
			double[] posResult,
			String[] formatedResult){
		// The array's existing entries act as defaults, so a positionType outside 0-5 hands them
		// back unchanged. The ellipsoid given is the one used for the Gauss projections.
		CoordConverter cc = new CoordConverter();
		ZoneCalculator zc = new ZoneCalculator();
		GaussKrugerProjection gkp = new GaussKrugerProjection(sourceA, sourceF);
		String bValueResult = formatedResult[0];	// b值
		String lValueResult = formatedResult[1];   // l值
		String hValueResult = formatedResult[2];   // h值

		switch(positionType){
		case 0:		// 度
			// Degrees are printed at full double precision, unlike the other formats, and the
			// height has no rounding or unit.
			bValueResult = posResult[0] + "°";
			lValueResult = posResult[1] + "°";
			hValueResult = posResult[2] + "";
			break;
		case 1:		// 度分秒
			// Degree-minute-second text with five decimal places, with the height rounded to 0.01.
			bValueResult = cc.toDegreeMinuteSecond(posResult[0], 5);
			lValueResult = cc.toDegreeMinuteSecond(posResult[1], 5);
			hValueResult = roundDecimal(posResult[2], 2) + "";
			break;
		case 2:		// 度分
			// Degree-minute text with three decimal places, with the height rounded to 0.01.
			bValueResult = cc.toDegreeMinute(posResult[0], 3);
			lValueResult = cc.toDegreeMinute(posResult[1], 3);
			hValueResult = roundDecimal(posResult[2], 2) + "";
			break;
		case 3:		// 高斯三度带
		{
			// ZoneCalculator picks the central meridian of the point's three-degree zone, and
			// 500000 m is added to the easting. The zone text is then prefixed to it, so a
			// projected y of -43210.877 becomes the zone text followed by 456789.12.
			int zone = zc.threeDegreeMeridian(posResult[1]);
			gkp.project(posResult[0], 
					posResult[1], zone);
			double xResult = gkp.x;
			double yResult = gkp.y + 500000;
			bValueResult = String.valueOf(roundDecimal(xResult, 2));
			lValueResult = zc.threeDegreeZone(posResult[1]) + String.valueOf(roundDecimal(yResult, 2));
			hValueResult = roundDecimal(posResult[2], 2) + "";
		}
			break;
		case 4:		// 高斯六度带
		{
			// Same as the three-degree case, using six-degree zone meridians and zone text.
			int zone = zc.sixDegreeMeridian(posResult[1]);
			gkp.project(posResult[0], 
					posResult[1], zone);
			double xResult = gkp.x;
			double yResult = gkp.y + 500000;
			bValueResult = String.valueOf(roundDecimal(xResult, 2));
			lValueResult = zc.sixDegreeZone(posResult[1]) + String.valueOf(roundDecimal(yResult, 2));
			hValueResult = roundDecimal(posResult[2], 2) + "";
		}
			break;
		case 5:		// 横向墨卡托
		{
			// The free projection takes its central meridian, scale and false offsets from
			// settings. The offsets are stored in kilometres and multiplied by 1000, so the
			// defaults give a 500000 m false easting, no false northing and a central meridian of
			// 117°.
			SharedPreferences preferences = context.getSharedPreferences(
					context.getPackageName() + "_preferences", 
					context.MODE_PRIVATE);
			Double centralLongitude = Double.valueOf(preferences.getString("GaussL0", "117"));
			Double projectionFactor = Double.valueOf(preferences.getString("GaussScale", "1"));
			Double northOffset = Double.valueOf(preferences.getString("GaussNorth", "0"));
			Double eastOffset = Double.valueOf(preferences.getString("GaussEast", "500"));
			gkp.project(posResult[0], 
					posResult[1], centralLongitude);
			double xResult = gkp.x * projectionFactor + northOffset * 1000.0;
			double yResult = gkp.y * projectionFactor + eastOffset * 1000.0;
			// Here the first slot receives the easting and the second the northing, the reverse of
			// cases 3 and 4.
			bValueResult = String.valueOf(roundDecimal(yResult, 2));
			lValueResult = String.valueOf(roundDecimal(xResult, 2));
			hValueResult = roundDecimal(posResult[2], 2) + "";
		}
			break;
		}
		formatedResult[0] = bValueResult;
		formatedResult[1] = lValueResult;
		formatedResult[2] = hValueResult;
	}
	
	/**
	 * 展示距离和转向信息,如果小于预设距离弹出窗提示下一航点
	 * @param loc 当前位置
	 * @param resultLabel 输出控件
	 * @param b 航点B,度
	 * @param l 航点L,度
	 * @param speedString 格式化速度字符串
	 * @param pointTitle 航点标题
	 */
	private void showBearingDistance(Location loc,
			final TextView resultLabel,
			double b,
			double l,
			String speedString, 
			String pointTitle){
		// distancealert holds the alarm radius in metres as text; the value 0 switches the alarm
		// off.
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName() + "_preferences", 
				context.MODE_PRIVATE	);
		final String distanceWarning  = preferences.getString("distancealert", "0");
		// A bare Location with only latitude and longitude set is enough for bearingTo and
		// distanceTo, which measure on the WGS-84 ellipsoid.
		Location targetLocation = new Location("");
		targetLocation.setLatitude(b);
		targetLocation.setLongitude(l);
		// bearingTo returns -180 to 180, and negatives are shifted into 0-360, so -90 becomes 270.
		double originBearing = loc.bearingTo(targetLocation);	// 得到的航向是由正北方向为0度顺时针,上北下南左西右东
		if(originBearing < 0){
			originBearing += 360;
		}
		// 航向取反保存
		bearing = - originBearing;
		double distance = loc.distanceTo(targetLocation);		// 距离,单位米
		// Every update inside the radius enters this branch, but naviAgain lets only the first one
		// open the dialog. A radius string that does not parse makes Double.valueOf throw.
		if(!distanceWarning.equals("0") && (distance < Double.valueOf(distanceWarning))){	// 距离小于预警值
			// 弹出窗口提示设置新航点
			if(naviAgain){
				// The route table is chosen by the current CoordType, as in the other route
				// methods. An editor on that table's own preference file is created for the dialog
				// listeners.
				String routeName = preferences.getString(
						"Route" + preferences.getString("CoordType", "1") + "table",
						"无");
				SharedPreferences sp = context.getSharedPreferences(
						routeName, 
						context.MODE_PRIVATE);
				final SharedPreferences.Editor editor = sp.edit();
				lastRouteTable = routeName;
				// Each alarm reopens Param.db and queries every row of the route table for the
				// listed columns, with no filter or ordering.
				database = context.openOrCreateDatabase("Param.db", 
						context.MODE_PRIVATE, null);
				Cursor c = database.query(lastRouteTable, 
						new String[]{
						"_id", 
						"Title",
						"positiontype",
						"tb",
						"tl",
						"x1",
						"x2",
						"x3",
						"y1",
						"y2",
						"y3",
						"posx",
						"posy"},	// 数据表中包含的字段
						null, 
						null, 
						null,
						null,
						null);
				// 将游标移动到当前航点
				if(c != null){
					// Scans forward for the row whose Title equals the current waypoint so the
					// listeners start there. If no title matches, the cursor ends past the last
					// row; an empty table leaves it before the first.
					if(c.moveToFirst()){
						do{
							if(pointTitle.equals(
									c.getString(c.getColumnIndex("Title")))){
								break;
							}
						}while(c.moveToNext());
					}
				}
				// 这里关闭预警
				naviAgain = false;
		        // naviAgain is already false, and its value is written to MapSet with commit,
		        // which writes synchronously. The flag is therefore on disk before the dialog is
		        // shown.
		        SharedPreferences settingsStat = context.getSharedPreferences("MapSet", 
		        		Context.MODE_PRIVATE);
		        SharedPreferences.Editor editorStat = settingsStat.edit();
				editorStat.putBoolean("isNaviAgain", naviAgain);
		        editorStat.commit();
			    // The alert sound starts before the dialog appears and loops for as long as
			    // alarmPlayer is not stopped.
			    alarmPlayer = MediaPlayer.create(context, R.raw.alert);
			    alarmPlayer.start();
			    alarmPlayer.setLooping(true);	// 循环播放
			    final Cursor theCursor = c;
			    final TextView theLabel = resultLabel;
				 // The dialog cannot be dismissed with Back, so one of its three buttons must be
				 // chosen. Each listener receives this object, and the two navigation listeners
				 // also receive the cursor, the label, the route editor and the table name.
				 new AlertDialog.Builder(context)
				 .setTitle("提示")
				 .setMessage("现地点距航点小于"+ distanceWarning + "m,请设置新航点!")
				 .setCancelable(false)
				 .setPositiveButton("上一航点", 
						 new PreviousWaypointListener(this, theCursor, theLabel, editor, lastRouteTable))
				 .setNeutralButton("下一航点", 
						 new NextWaypointListener(this, theCursor, theLabel, editor, lastRouteTable))
				 .setNegativeButton("取消", new DisableNaviListener(this))
				 .create().show();
			}
		}
		// Distance is measured again and shown in kilometres to three places, so 1234.5678 m shows
		// as 1.235. The heading is rounded to 0.1°.
		String distanceValueResult = roundDecimal(loc.distanceTo(targetLocation) / 1000.0, 3) + "";
		String bearingValueResult = roundDecimal(originBearing, 1) + "";	// 航向
		SharedPreferences prefsResult = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE);
		String distanceString = "航点  " + pointTitle;
		// AngleType 1 shows the heading through formatZone; any other value shows it in degrees.
		if (prefsResult.getString("AngleType", "0").equals("1")){	// 密位
			distanceString += "\n距离:" + distanceValueResult + "Km";
			String gaussAngle = formatZone(originBearing);
			distanceString += "\n航向:" + gaussAngle;
		}else{		// 数字角
			distanceString += "\n距离:" + distanceValueResult + "Km";
			distanceString += "\n航向:" + bearingValueResult + "°";
		}
		distanceString += "\n速度:" + speedString;
		resultLabel.setText(distanceString);
	}
	
	/**
	 * 转换航点坐标为b和l坐标,然后展示距离和转向信息,如果小于预设距离弹出窗提示下一航点
	 * @param loc 当前位置
	 * @param resultLabel 输出控件
	 * @param transmitType 转换方式
	 * @param coordType WGS-84，北京54，西安80之类的
	 * @param b 转换用椭球参数a
	 * @param l 转换用椭球参数f
	 * @param speedString 格式化后的速度字符串
	 * @param pointTitle 航点标题
	 */
	private void showTransformedDistance(Location loc,
			final TextView resultLabel,
			String transmitType,
			String coordType,
			double b,
			double l,
			String speedString,
			String pointTitle){
		// Converts the current waypoint from the chosen datum back toward WGS-84, then calls
		// showBearingDistance. The parameters b and l go into the converters' second ellipsoid
		// slot, the slot convertDatum fills with the source a and f.
		double originY = 0;
		double originX = 0;	// b和l坐标
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE);	// 主偏好
		// Route tables are keyed per coordinate type, so each datum keeps its own current route.
		String routeName = preferences.getString(
				"Route" + coordType + "table",
				"无");	// 当前选择的table名
		SharedPreferences sp = context.getSharedPreferences(routeName, 
				context.MODE_PRIVATE);	// 当前table的偏好
		double targetA = 6378137.0;		// a值
		double targetF = 0.0033528106643315515;		// f值
		// The same ellipsoid table as getSemiMajorAxis and getFlattening, written inline, with
		// custom values read from the main preferences.
		switch(Integer.valueOf(coordType)){
		case 0:		// wgs-84
			targetA = 6378137.0;
			targetF = 0.0033528106643315515;
			break;
		case 1:		// 北京54
			targetA = 6378245.0;
			targetF = 0.003352329869259135;
			break;
		case 2:		// 西安80
			targetA = 6378140;
			targetF = 0.0033528131778969143;
			break;
		case 3:		// 国家2000
			targetA = 6378137;
			targetF = 0.003352810681182319;
			break;
		case 4:		// 自定义
			targetA = Double.valueOf(preferences.getString("Selfa", "6378137.0"));
			targetF = Double.valueOf(preferences.getString("Selff", 
					"0.0033528106643315511638122819299254"));
			break;
		}
		// The waypoint is stored under the table name plus TB and TL. A UTM marker in the text
		// means projected northing and easting instead of degrees.
		String targetXValue = sp.getString(routeName + "TB", "null");
		String targetYValue = sp.getString(routeName + "TL", "null");
		
		// UTM text is unprojected with the same settings as formatCoordinates case 5. The offsets
		// are removed in metres and the scale divided out: with the defaults, an easting of 520000
		// becomes 20000 m from the central meridian.
		if(targetXValue.contains("UTM")){
			double northx = Double.valueOf(targetXValue.replaceAll("UTM", ""));
			double easty = Double.valueOf(targetYValue.replaceAll("UTM", ""));
			
			Double centralLongitude = Double.valueOf(preferences.getString("GaussL0", "117"));
			Double projectionFactor = Double.valueOf(preferences.getString("GaussScale", "1"));
			Double northOffset = Double.valueOf(preferences.getString("GaussNorth", "0"));
			Double eastOffset = Double.valueOf(preferences.getString("GaussEast", "500"));
			
			GaussKrugerProjection gkp = new GaussKrugerProjection(targetA, targetF);
			double xd = (northx - northOffset * 1000.0) / projectionFactor;
			double yd =  (easty - eastOffset * 1000.0) / projectionFactor;
			
			originX = gkp.inverseLatitude(xd, yd);
			originY = gkp.inverseLongitude(xd, yd, centralLongitude);
		}else{
			originX = Double.valueOf(targetXValue);
			originY = Double.valueOf(targetYValue);
		}
		
		// 计算b和l坐标
		if(transmitType.equals("1")){		// 单点手动匹配
			// 获取偏移量
			String dx = preferences.getString("ManualAdapt" + coordType + "DX","null");
			String dy = preferences.getString("ManualAdapt" + coordType + "DY","null");
			String dz = preferences.getString("ManualAdapt" + coordType + "DZ","null");
			// Without DX the label shows only the no-parameter message. No bearing is computed, so
			// getBearing keeps its previous value.
			if(dx.equals("null")){	// 无转换参数
				showNoConversionParams(resultLabel);
			}else{
				// 有转换参数,进行逆变换得到b和l坐标
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(targetA, targetF, b, l);
				// Negating the three shifts runs the forward offset conversion in reverse. The
				// height is fed as 0 because only B and L are passed on.
				occ.transform(originX, originY, 0, 
						- Double.valueOf(dx), 
						- Double.valueOf(dy), 
						- Double.valueOf(dz));
				originX = occ.getResultX();	// 航点的b和l值
				originY = occ.getResultY();
				// 分别显示航点标题和距离方向角
				showBearingDistance(loc, resultLabel, originX, originY, speedString, pointTitle);
			}
		}else if(transmitType.equals("2")){// 三参数转换
			// 获取偏移量
			String dx = preferences.getString("ThreeParam" + coordType + "DX","null");
			String dy = preferences.getString("ThreeParam" + coordType + "DY","null");
			String dz = preferences.getString("ThreeParam" + coordType + "DZ","null");
			// Three-parameter mode uses the same negated-shift inverse as the manual branch,
			// reading ThreeParam keys instead.
			if(dx.equals("null")){	// 无转换参数
				showNoConversionParams(resultLabel);
			}else{
				// 有转换参数,进行逆变换得到b和l坐标
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(targetA, targetF, b, l);
				occ.transform(originX, originY, 0, 
						- Double.valueOf(dx), 
						- Double.valueOf(dy), 
						- Double.valueOf(dz));
				originX = occ.getResultX();	// 航点的b和l值
				originY = occ.getResultY();
				// 分别显示航点标题和距离方向角
				showBearingDistance(loc, resultLabel, originX, originY, speedString, pointTitle);
			}
		}else if(transmitType.equals("3")){// 七参数转换
			// 获取偏移量
			String dx = preferences.getString("SevenParam" + coordType + "DX","null");
			String dy = preferences.getString("SevenParam" + coordType + "DY","null");
			String dz = preferences.getString("SevenParam" + coordType + "DZ","null");
			String rx = preferences.getString("SevenParam" + coordType + "RX","null");
			String ry = preferences.getString("SevenParam" + coordType + "RY","null");
			String rz = preferences.getString("SevenParam" + coordType + "RZ","null");
			String m = preferences.getString("SevenParam" + coordType + "M","null");
			// Only TransmitType 1-3 reaches a branch here; the callers never pass 0, and any other
			// value leaves the label as it was.
			if(dx.equals("null")){	// 无转换参数
				showNoConversionParams(resultLabel);
			}else{
				// 有转换参数,解七参数逆变换
				double dxValue = Double.valueOf(dx),
						dyValue = Double.valueOf(dy),
						dzValue = Double.valueOf(dz),
						rxValue = Double.valueOf(rx),
						ryValue = Double.valueOf(ry),
						rzValue = Double.valueOf(rz),
						mValue = Double.valueOf(m) + 1.0;
				// The waypoint is turned into Cartesian coordinates on the target ellipsoid at
				// zero height before the inverse is applied.
				GeodeticPoint gp = new GeodeticPoint(targetA, targetF, originX, originY, 0.0);
				double cartesianX = gp.getX(),
						cartesianY = gp.getY();
				// A closed-form inverse of the seven-parameter model, with M = m + 1: z is solved
				// first and then substituted into the y and x lines. The y line rearranges Y' = dy
				// − rz·x + M·y + rx·z once x has been eliminated.
				double z = ((rzValue * cartesianX + mValue * cartesianY - rzValue * dxValue - mValue * dyValue)
						* (ryValue * rzValue + mValue * rxValue) - (ryValue * cartesianX - gp.getZ() * mValue
						- ryValue * dxValue + mValue * dzValue) * (rzValue * rzValue + mValue * mValue))
						/ ((ryValue * ryValue + mValue * mValue) * (rzValue * rzValue + mValue * mValue)
						- (ryValue * rzValue - mValue * rxValue)
						* (ryValue * rzValue + mValue * rxValue));
				double y = (cartesianY * mValue + rzValue * cartesianX - rzValue * dxValue + ryValue * rzValue * z
						- mValue * dyValue - mValue * rxValue * z) / (rzValue * rzValue + mValue * mValue);
				// x = (X' − dx − rz·y + ry·z)/M finishes the inverse. CartesianToGeodetic receives
				// b and l in the same position as the converters above.
				CartesianToGeodetic ctg = new CartesianToGeodetic(
						(cartesianX - dxValue - rzValue * y + ryValue * z) / mValue, y, z, b, l);
				// 分别显示航点标题和距离方向角
				showBearingDistance(loc, resultLabel, ctg.getLatitude(), ctg.getLongitude(), speedString, pointTitle);
			}
		}
	}

	/**
	 * 展示没有转换参数的结果
	 * @param resultLabel 结果控件
	 */
	private void showNoConversionParams(TextView resultLabel){
		// Prints the current route's stored waypoint title followed by the no-parameter note.
		// Distance, heading and speed are not shown.
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE);	// 主偏好
		String routeName = preferences.getString(
				"Route" + preferences.getString("CoordType", "1") + "table",
				"无");	// 当前选择的table名
		SharedPreferences sp = context.getSharedPreferences(routeName, 
				context.MODE_PRIVATE);	// 当前table的偏好
		// The title is stored under a key equal to the table's own name, and 无 is shown when it is
		// absent.
		String titleValue = sp.getString(routeName, "无");
		String targetLatitude = "航点  " + titleValue + "\n";
		resultLabel.setText(targetLatitude + "无转换参数");
	}
	
	/**
	 * 最终显示结果,北京54
	 * @param resultLabel 输出控件
	 * @param the84B WGS-84中的b值
	 * @param the84L WGS-84中的l值
	 * @param the84H WGS-84中的h值
	 * @param positionType 坐标类型
	 * @param sourceType 转换方式
	 * @param largeA 原始椭球a
	 * @param largeF 原始椭球f
	 */
	private void showBeijing54Route(TextView resultLabel,
			double the84B, 
			double the84L, 
			double the84H,
			String positionType,
			String sourceType,
			double largeA,
			double largeF){
		// Converts a WGS-84 fix to Beijing 54 by the chosen mode and displays it. largeA and
		// largeF describe the fix's own ellipsoid and go into the converters' first slot.
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE);	// 主偏好
		preferences.getString("ManualAdapt1","无");
		preferences.getString("ThreeParam1","无");
		preferences.getString("SevenParam1","无");
		// Automatic matching accepts the LookupInterpolator result only when both outputs are
		// positive; otherwise the no-parameter warning is shown.
		if(sourceType.equals("0")){	// 单点自动匹配
			LookupInterpolator li = new LookupInterpolator();
			li.interpolate(the84B, the84L);
			if((li.getResultA() > 0) && (li.getResultB() > 0)){
				showFormattedPosition(resultLabel, 6378245.0,
						0.003352329869259135, 
						"北京54", 
						li.getResultA(),
						li.getResultB(), 
						the84H, 
						positionType, 
						true);
			}else{
				showParamModeWarning(resultLabel, sourceType, "北京54", positionType);
			}
		}else if(sourceType.equals("1")){	// 坐标偏移
			// Manual offset: the converted B and L are displayed together with the fix's original
			// height.
			String dx = preferences.getString("ManualAdapt1DX","null");
			String dy = preferences.getString("ManualAdapt1DY","null");
			String dz = preferences.getString("ManualAdapt1DZ","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "北京54", positionType);
			}else{
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
						largeA,
						largeF,
						6378245.0,
						0.003352329869259135);
				occ.transform(the84B, the84L, the84H, Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
				showFormattedPosition(resultLabel, 6378245.0,
						0.003352329869259135, 
						"北京54", 
						occ.getResultX(),
						occ.getResultY(), 
						the84H, 
						positionType, 
						true);
			}
		}else if(sourceType.equals("2")){	// 3参
			// Three-parameter mode also displays the converter's height, unlike the manual branch.
			String dx = preferences.getString("ThreeParam1DX","null");
			String dy = preferences.getString("ThreeParam1DY","null");
			String dz = preferences.getString("ThreeParam1DZ","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "北京54", positionType);
			}else{
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
						largeA,
						largeF,
						6378245.0,
						0.003352329869259135);
				occ.transform(the84B, the84L, the84H, Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
				showFormattedPosition(resultLabel, 6378245.0,
						0.003352329869259135, 
						"北京54", 
						occ.getResultX(),
						occ.getResultY(), 
						occ.getResultZ(), 
						positionType, 
						false);
			}
		}else if(sourceType.equals("3")){	// 7参
			String dx = preferences.getString("SevenParam1DX","null");
			String dy = preferences.getString("SevenParam1DY","null");
			String dz = preferences.getString("SevenParam1DZ","null");
			String rx = preferences.getString("SevenParam1RX","null");
			String ry = preferences.getString("SevenParam1RY","null");
			String rz = preferences.getString("SevenParam1RZ","null");
			String m = preferences.getString("SevenParam1M","null");
			// The seven-parameter result is shown only when DX is set; with no DX the label is
			// left as it was.
			if(!dx.equals("null")){
				ChainedCoordinateConverter ctc = new ChainedCoordinateConverter(largeA,
						largeF,
						6378245.0,
						0.003352329869259135);
				ctc.transform(the84B, the84L, the84H, 
						Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz),
						Double.valueOf(rx), Double.valueOf(ry), Double.valueOf(rz),
						Double.valueOf(m));
				showFormattedPosition(resultLabel, 6378245.0,
						0.003352329869259135, 
						"北京54", 
						ctc.getResultX(),
						ctc.getResultY(), 
						ctc.getResultZ(), 
						positionType, 
						false);
			}
		}
	}
	
	/**
	 * 最终显示结果
	 * @param resultLabel 输出控件
	 * @param largeA 长半轴(a)
	 * @param flat 扁率(f)
	 * @param sourceType 坐标系名称
	 * @param convertedB 当前点的b值
	 * @param convertedL 当前点的l值
	 * @param convertedH 当前点的h值
	 * @param positionType 坐标类型
	 * @param useReliability 调用方传入的标记,此处未使用
	 */
	private void showFormattedPosition(TextView resultLabel, 
			double largeA, 
			double flat,
			String sourceType,
			double convertedB,
			double convertedL,
			double convertedH,
			String positionType,
			boolean useReliability){
		// Renders one converted point into the label in the PositionType format. The ellipsoid
		// passed in is used only by the projected formats 3-5.
		CoordConverter cc = new CoordConverter();
		String result = "";
		// Geographic formats show degrees to six places, DMS to three, or degree-minutes to one,
		// with the height to 0.1 m. Any PositionType outside 0-5 leaves the label unchanged.
		if(positionType.equals("0")){
			result += sourceType + "\n";
			result += "B:" + roundDecimal(convertedB, 6) + "°\n";
			result += "L:" + roundDecimal(convertedL, 6) + "°\n";
			result += "H:" + roundDecimal(convertedH, 1) + "m";
			resultLabel.setText(result);
		}else if(positionType.equals("1")){
			result += sourceType + "\n";
			result += "B:" + cc.toDegreeMinuteSecond(convertedB, 3) + "\n";
			result += "L:" + cc.toDegreeMinuteSecond(convertedL, 3) + "\n";
			result += "H:" + roundDecimal(convertedH, 1) + "m";
			resultLabel.setText(result);
		}else if(positionType.equals("2")){
			result += sourceType + "\n";
			result += "B:" + cc.toDegreeMinute(convertedB, 1) + "\n";
			result += "L:" + cc.toDegreeMinute(convertedL, 1) + "\n";
			result += "H:" + roundDecimal(convertedH, 1) + "m";
			resultLabel.setText(result);
		}else if(positionType.equals("3")){
			ZoneCalculator zc = new ZoneCalculator();
			int zone = zc.threeDegreeMeridian(convertedL);
			GaussKrugerProjection gkp = new GaussKrugerProjection(largeA, flat);
			gkp.project(convertedB, 
					convertedL, zone);
			double xResult = gkp.x;
			double yResult = gkp.y + 500000;
			
			// The rounded northing is split so its last five digits stand apart: 4423456 becomes
			// (44)23456. The easting gets the zone text inside the brackets, so 456789 becomes the
			// zone text and 4 in brackets, followed by 56789.
			String southPole = String.valueOf((int) roundDecimal(xResult, 0));
			southPole = "(" + southPole.substring(0, southPole.length() - 5) + ")" 
					+ southPole.substring(southPole.length() - 5);
			String zoneAround = String.valueOf((int) roundDecimal(yResult, 0));
			zoneAround = "(" + zc.threeDegreeZone(convertedL) 
					+ zoneAround.substring(0, zoneAround.length() - 5) + ")" 
					+ zoneAround.substring(zoneAround.length() - 5);
			result += sourceType + "  高斯三度带\n";
			result += "x:" + southPole + "\n";
			result += "y:" + zoneAround + "\n";
			result += "h:" + roundDecimal(convertedH, 1) + "m";
			resultLabel.setText(result);
		}else if(positionType.equals("4")){
			ZoneCalculator zc = new ZoneCalculator();
			// Six-degree version of the block above, labelled 高斯六度带.
			int zone = zc.sixDegreeMeridian(convertedL);
			GaussKrugerProjection gkp = new GaussKrugerProjection(largeA, flat);
			gkp.project(convertedB, 
					convertedL, zone);
			double xResult = gkp.x;
			double yResult = gkp.y + 500000;
			
			String southPole = String.valueOf((int) roundDecimal(xResult, 0));
			southPole = "(" + southPole.substring(0, southPole.length() - 5) + ")" 
					+ southPole.substring(southPole.length() - 5);
			String zoneAround = String.valueOf((int) roundDecimal(yResult, 0));
			zoneAround = "(" + zc.sixDegreeZone(convertedL) 
					+ zoneAround.substring(0, zoneAround.length() - 5) + ")" 
					+ zoneAround.substring(zoneAround.length() - 5);
			result += sourceType + "  高斯六度带\n";
			result += "x:" + southPole + "\n";
			result += "y:" + zoneAround + "\n";
			result += "h:" + roundDecimal(convertedH, 1) + "m";
			resultLabel.setText(result);
		}else if(positionType.equals("5")){
			// Uses the same free-projection settings as formatCoordinates case 5. Both values are
			// rounded to whole metres, with the easting printed first.
			SharedPreferences preferences = context.getSharedPreferences(
					context.getPackageName() + "_preferences", 
					context.MODE_PRIVATE);
			Double centralLongitude = Double.valueOf(preferences.getString("GaussL0", "117"));
			Double projectionFactor = Double.valueOf(preferences.getString("GaussScale", "1"));
			Double northOffset = Double.valueOf(preferences.getString("GaussNorth", "0"));
			Double eastOffset = Double.valueOf(preferences.getString("GaussEast", "500"));
			GaussKrugerProjection gkp = new GaussKrugerProjection(largeA, flat);
			gkp.project(convertedB, 
					convertedL, centralLongitude);
			double xResult = gkp.x * projectionFactor + northOffset * 1000.0;
			double yResult = gkp.y * projectionFactor + eastOffset * 1000.0;
			
			String eastValue = String.valueOf((int) roundDecimal(yResult, 0));
			String northValue = String.valueOf((int) roundDecimal(xResult, 0));
			result += sourceType + "  横向墨卡托\n";
			result += "E:" + eastValue + "\n";
			result += "N:" + northValue + "\n";
			result += "h:" + roundDecimal(convertedH, 1) + "m";
			resultLabel.setText(result);
		}
	}
	
	/**
	 * 展示无转换参数时的结果,并提示一次
	 * @param resultLabel 输出控件
	 * @param sourceType 转换方式
	 * @param printE84 坐标系名称
	 * @param transCoord 坐标类型
	 */
	private void showParamModeWarning(TextView resultLabel, String sourceType, String printE84, String transCoord){
		// modeString stays null for a TransmitType outside 0-3 and then prints as the word null.
		String modeString = null;	
		if(sourceType.equals("0")){
			modeString = "模式:单点自动匹配";
		}else if(sourceType.equals("1")){
			modeString = "模式:单点手动匹配";
		}else if(sourceType.equals("2")){
			modeString = "模式:三参数转换";
		}else if(sourceType.equals("3")){
			modeString = "模式:七参数转换";
		}
		
		// Formats 0-2 share one heading, and 3 and 4 name the zone width. Format 5 writes no text
		// here, though the dialog below can still appear.
		if(transCoord.equals("0") || transCoord.equals("1") || transCoord.equals("2")){
			String result = printE84 + "\n";
			result += modeString + "\n";
			result += "无转换参数";
			resultLabel.setText(result);
		}else if(transCoord.equals("3")){
			String result = printE84 + "  高斯三度带\n";
			result += modeString + "\n";
			result += "无转换参数";
			resultLabel.setText(result);
		}else if(transCoord.equals("4")){
			String result = printE84 + "  高斯六度带\n";
			result += modeString + "\n";
			result += "无转换参数";
			resultLabel.setText(result);
		}
		
		// The flag is cleared before the dialog is built, so repeated updates without parameters
		// raise it only once. Each of the three buttons gets a listener holding this object.
		if(warningPending){
			warningPending = false;
			new AlertDialog.Builder(context)
		    .setTitle("警告")
		    .setMessage("无转换参数,请设置转换参数或更改坐标系! 是否设置或更改?")
			.setPositiveButton("是", new OpenSettingsListener(this))
			.setNegativeButton("否", new NoOpListener(this))
			.setNeutralButton(R.string.help_title, new OpenHelpListener(this))
			.create().show();
		}
	}
	
	/**
	 * 显示WGS-84坐标系下的坐标
	 * @param resultLabel 输出控件
	 * @param the84B WGS-84中的b值
	 * @param the84L WGS-84中的l值
	 * @param the84H WGS-84中的h值
	 * @param positionType 坐标类型
	 */
	private void showWgs84Position(TextView resultLabel, 
			double the84B, 
			double the84L, 
			double the84H,
			String positionType){
		// A WGS-84 fix needs no conversion and is formatted directly on the WGS-84 ellipsoid.
		showFormattedPosition(resultLabel, 6378137.0,
				0.0033528106643315515, 
				"WGS-84", 
				the84B, the84L, 
				the84H, 
				positionType, 
				false);
	}

	/**
	 * 最终显示结果,西安
	 * @param resultLabel 输出控件
	 * @param the84B WGS-84中的b值
	 * @param the84L WGS-84中的l值
	 * @param the84H WGS-84中的h值
	 * @param positionType 坐标类型
	 * @param sourceType 转换方式
	 * @param largeA 原始椭球a
	 * @param largeF 原始椭球f
	 */
	private void showXianPosition(TextView resultLabel,
			double the84B, 
			double the84L, 
			double the84H,
			String positionType,
			String sourceType,
			double largeA,
			double largeF){
		// Xi'an 80 has no automatic method, so TransmitType 0 always ends in the no-parameter
		// warning.
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE);	// 主偏好
		if(sourceType.equals("0")){	// 单点自动匹配
			showParamModeWarning(resultLabel, sourceType, "西安80", positionType);
		}else if(sourceType.equals("1")){	// 坐标偏移
			String dx = preferences.getString("ManualAdapt2DX","null");
			String dy = preferences.getString("ManualAdapt2DY","null");
			String dz = preferences.getString("ManualAdapt2DZ","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "西安80", positionType);
			}else{
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
						largeA,
						largeF,
						6378140.0,
						0.0033528131778969143);
				occ.transform(the84B, the84L, the84H, Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
				// As with Beijing 54, the manual branch shows the converted B and L with the fix's
				// own height.
				double resultX = occ.getResultX();
				double resultY = occ.getResultY();
				occ.getResultZ();
				showFormattedPosition(resultLabel, 6378140.0,
						0.0033528131778969143, 
						"西安80", 
						resultX,
						resultY, 
						the84H, 
						positionType, 
						true);
			}
		}else if(sourceType.equals("2")){	// 3参
			String dx = preferences.getString("ThreeParam2DX","null");
			String dy = preferences.getString("ThreeParam2DY","null");
			String dz = preferences.getString("ThreeParam2DZ","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "西安80", positionType);
			}else{
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
						largeA,
						largeF,
						6378140.0,
						0.0033528131778969143);
				// Three-parameter mode shows the converter's B, L and height.
				occ.transform(the84B, the84L, the84H, Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
				showFormattedPosition(resultLabel, 6378140.0,
						0.0033528131778969143, 
						"西安80", 
						occ.getResultX(),
						occ.getResultY(), 
						occ.getResultZ(), 
						positionType, 
						false);
			}
		}else if(sourceType.equals("3")){	// 7参
			String dx = preferences.getString("SevenParam2DX","null");
			String dy = preferences.getString("SevenParam2DY","null");
			String dz = preferences.getString("SevenParam2DZ","null");
			String rx = preferences.getString("SevenParam2RX","null");
			String ry = preferences.getString("SevenParam2RY","null");
			String rz = preferences.getString("SevenParam2RZ","null");
			String m = preferences.getString("SevenParam2M","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "西安80", positionType);
			}else{
				ChainedCoordinateConverter ctc = new ChainedCoordinateConverter(largeA,
						largeF,
						6378140.0,
						0.0033528131778969143);
				// Seven-parameter mode passes shifts, rotations and scale to
				// ChainedCoordinateConverter and shows its height too.
				ctc.transform(the84B, the84L, the84H, 
						Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz),
						Double.valueOf(rx), Double.valueOf(ry), Double.valueOf(rz),
						Double.valueOf(m));
				showFormattedPosition(resultLabel, 6378140.0,
						0.0033528131778969143, 
						"西安80", 
						ctc.getResultX(),
						ctc.getResultY(), 
						ctc.getResultZ(), 
						positionType, 
						false);
			}
		}
	}

	/**
	 * 最终显示结果,国家2000
	 * @param resultLabel 输出控件
	 * @param the84B WGS-84中的b值
	 * @param the84L WGS-84中的l值
	 * @param the84H WGS-84中的h值
	 * @param positionType 坐标类型
	 * @param sourceType 转换方式
	 * @param largeA 原始椭球a
	 * @param largeF 原始椭球f
	 */
	private void showNational2000Position(TextView resultLabel,
			double the84B, 
			double the84L, 
			double the84H,
			String positionType,
			String sourceType,
			double largeA,
			double largeF){
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE);	// 主偏好
		preferences.getString("ManualAdapt3","无");
		preferences.getString("ThreeParam3","无");
		preferences.getString("SevenParam3","无");
		// Automatic matching treats the fix as already in national 2000 and only changes the
		// ellipsoid used for projection.
		if(sourceType.equals("0")){
			showFormattedPosition(resultLabel, 6378137.0,
					0.003352810681182319, 
					"国家2000", 
					the84B, the84L, 
					the84H, 
					positionType, 
					false);
		}else if(sourceType.equals("1")){	// 坐标偏移
			String dx = preferences.getString("ManualAdapt3DX","null");
			String dy = preferences.getString("ManualAdapt3DY","null");
			String dz = preferences.getString("ManualAdapt3DZ","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "国家2000", positionType);
			}else{
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
						largeA,
						largeF,
						6378137.0,
						0.003352810681182319);
				// Manual offset shows the converted B and L with the fix's own height, as for the
				// other datums.
				occ.transform(the84B, the84L, the84H, Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
				double resultX = occ.getResultX();
				double resultY = occ.getResultY();
				occ.getResultZ();
				showFormattedPosition(resultLabel, 6378137.0,
						0.003352810681182319, 
						"国家2000", 
						resultX,
						resultY, 
						the84H, 
						positionType, 
						true);
			}
		}else if(sourceType.equals("2")){	// 3参
			String dx = preferences.getString("ThreeParam3DX","null");
			String dy = preferences.getString("ThreeParam3DY","null");
			String dz = preferences.getString("ThreeParam3DZ","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "国家2000", positionType);
			}else{
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
						largeA,
						largeF,
						6378137.0,
						0.003352810681182319);
				occ.transform(the84B, the84L, the84H, Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
				showFormattedPosition(resultLabel, 6378137.0,
						0.003352810681182319, 
						"国家2000", 
						occ.getResultX(),
						occ.getResultY(), 
						occ.getResultZ(), 
						positionType, 
						false);
			}
		}else if(sourceType.equals("3")){	// 7参
			String dx = preferences.getString("SevenParam3DX","null");
			String dy = preferences.getString("SevenParam3DY","null");
			String dz = preferences.getString("SevenParam3DZ","null");
			String rx = preferences.getString("SevenParam3RX","null");
			String ry = preferences.getString("SevenParam3RY","null");
			String rz = preferences.getString("SevenParam3RZ","null");
			String m = preferences.getString("SevenParam3M","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "国家2000", positionType);
			}else{
				ChainedCoordinateConverter ctc = new ChainedCoordinateConverter(largeA,
						largeF,
						6378137.0,
						0.003352810681182319);
				ctc.transform(the84B, the84L, the84H, 
						Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz),
						Double.valueOf(rx), Double.valueOf(ry), Double.valueOf(rz),
						Double.valueOf(m));
				showFormattedPosition(resultLabel, 6378137.0,
						0.003352810681182319, 
						"国家2000", 
						ctc.getResultX(),
						ctc.getResultY(), 
						ctc.getResultZ(), 
						positionType, 
						false);
			}
		}
	}

	/**
	 * 最终显示结果,自定义
	 * @param resultLabel 输出控件
	 * @param the84B WGS-84中的b值
	 * @param the84L WGS-84中的l值
	 * @param the84H WGS-84中的h值
	 * @param positionType 坐标类型
	 * @param sourceType 转换方式
	 * @param largeA 原始椭球a
	 * @param largeF 原始椭球f
	 */
	private void showCustomPosition(TextView resultLabel,
			double the84B, 
			double the84L, 
			double the84H,
			String positionType,
			String sourceType,
			double largeA,
			double largeF){
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE);	// 主偏好
		// The custom ellipsoid is read once per call and used both as the converters' target and
		// for projection.
		double selfA = Double.valueOf(preferences.getString("Selfa", "6378137.0"));
		double selfF = Double.valueOf(preferences.getString("Selff", 
				"0.0033528106643315511638122819299254"));
		// Automatic matching is not available for a custom ellipsoid, so it ends in the warning.
		if(sourceType.equals("0")){
			showParamModeWarning(resultLabel, sourceType, "自定义", positionType);
		}else if(sourceType.equals("1")){	// 坐标偏移
			String dx = preferences.getString("ManualAdapt4DX","null");
			String dy = preferences.getString("ManualAdapt4DY","null");
			String dz = preferences.getString("ManualAdapt4DZ","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "自定义", positionType);
			}else{
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
						largeA,
						largeF,
						selfA,
						selfF);
				occ.transform(the84B, the84L, the84H, Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
				double resultX = occ.getResultX();
				double resultY = occ.getResultY();
				occ.getResultZ();
				showFormattedPosition(resultLabel, selfA,
						selfF, 
						"自定义", 
						resultX,
						resultY, 
						the84H, 
						positionType, 
						true);
			}
		}else if(sourceType.equals("2")){	// 3参
			String dx = preferences.getString("ThreeParam4DX","null");
			String dy = preferences.getString("ThreeParam4DY","null");
			String dz = preferences.getString("ThreeParam4DZ","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "自定义", positionType);
			}else{
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(
						largeA,
						largeF,
						selfA,
						selfF);
				occ.transform(the84B, the84L, the84H, Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz));
				showFormattedPosition(resultLabel, selfA,
						selfF, 
						"自定义", 
						occ.getResultX(),
						occ.getResultY(), 
						occ.getResultZ(), 
						positionType, 
						false);
			}
		}else if(sourceType.equals("3")){	// 7参
			String dx = preferences.getString("SevenParam4DX","null");
			String dy = preferences.getString("SevenParam4DY","null");
			String dz = preferences.getString("SevenParam4DZ","null");
			String rx = preferences.getString("SevenParam4RX","null");
			String ry = preferences.getString("SevenParam4RY","null");
			String rz = preferences.getString("SevenParam4RZ","null");
			String m = preferences.getString("SevenParam4M","null");
			if(dx.equals("null")){
				showParamModeWarning(resultLabel, sourceType, "自定义", positionType);
			}else{
				ChainedCoordinateConverter ctc = new ChainedCoordinateConverter(largeA,
						largeF,
						selfA,
						selfF);
				ctc.transform(the84B, the84L, the84H, 
						Double.valueOf(dx), Double.valueOf(dy), Double.valueOf(dz),
						Double.valueOf(rx), Double.valueOf(ry), Double.valueOf(rz),
						Double.valueOf(m));
				showFormattedPosition(resultLabel, selfA,
						selfF, 
						"自定义", 
						ctc.getResultX(),
						ctc.getResultY(), 
						ctc.getResultZ(), 
						positionType, 
						false);
			}
		}
	}
	
	/**
	 * 计算当前航点的结果保存到状态变量中
	 * @param originX 转换用椭球参数a
	 * @param originY 转换用椭球参数f
	 */
	private void computeTargetCoordinates(double originX, double originY){
		// Converts the current route's waypoint to WGS-84 latitude and longitude and stores them
		// in resultLatitude and resultLongitude for the getConverted methods. originX and originY
		// go into the converters' second ellipsoid slot.
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE);	// 主偏好
		// transmitType holds the coordinate-system code here and convertType the conversion mode.
		String transmitType = preferences.getString("CoordType", "1");	// 坐标类型
		String convertType = preferences.getString("TransmitType", "0");		// 转换方式
		String routeName = preferences.getString(
				"Route" + transmitType,
				"无");	// 航点名
		String tbName = preferences.getString(
				"Route" + transmitType + "table",
				"无");	// 当前选择的table名
		SharedPreferences sp = context.getSharedPreferences(tbName, 
				context.MODE_PRIVATE);	// 当前table的偏好
		String targetXValue = sp.getString(tbName + "TB", "null");
		String targetYValue = sp.getString(tbName + "TL", "null");
		// Both a stored waypoint and a route name under the key Route plus the type, which is
		// distinct from the table key, are required; otherwise the sentinel is stored.
		if ((targetXValue.equals("null")) || (routeName.equals("无"))) {
			resultLatitude = -1000;
			resultLongitude = -1000;
			return;
			}
		double targetA = 6378137.0;		// a值
		double targetF = 0.0033528106643315515;		// f值
		switch(Integer.valueOf(transmitType)){
		case 0:		// wgs-84
			targetA = 6378137.0;
			targetF = 0.0033528106643315515;
			break;
		case 1:		// 北京54
			targetA = 6378245.0;
			targetF = 0.003352329869259135;
			break;
		case 2:		// 西安80
			targetA = 6378140;
			targetF = 0.0033528131778969143;
			break;
		case 3:		// 国家2000
			targetA = 6378137;
			targetF = 0.003352810681182319;
			break;
		case 4:		// 自定义
			targetA = Double.valueOf(preferences.getString("Selfa", "6378137.0"));
			targetF = Double.valueOf(preferences.getString("Selff", 
					"0.0033528106643315511638122819299254"));
			break;
		}
		
		double originTargetX = 0;
		double originTargetY = 0;
		
		// UTM-marked text is unprojected exactly as in showTransformedDistance.
		if(targetXValue.contains("UTM")){
			double northx = Double.valueOf(targetXValue.replaceAll("UTM", ""));
			double easty = Double.valueOf(targetYValue.replaceAll("UTM", ""));
			
			Double centralLongitude = Double.valueOf(preferences.getString("GaussL0", "117"));
			Double projectionFactor = Double.valueOf(preferences.getString("GaussScale", "1"));
			Double northOffset = Double.valueOf(preferences.getString("GaussNorth", "0"));
			Double eastOffset = Double.valueOf(preferences.getString("GaussEast", "500"));
			
			GaussKrugerProjection gkp = new GaussKrugerProjection(targetA, targetF);
			double xd = (northx - northOffset * 1000.0) / projectionFactor;
			double yd =  (easty - eastOffset * 1000.0) / projectionFactor;
			
			originTargetX = gkp.inverseLatitude(xd, yd);
			originTargetY = gkp.inverseLongitude(xd, yd, centralLongitude);
		}else{
			originTargetX = Double.valueOf(targetXValue);
			originTargetY = Double.valueOf(targetYValue);
		}
		
		// WGS-84 waypoints need no conversion and are stored as read.
		if(Integer.valueOf(transmitType) == 0){
			resultLatitude = originTargetX;
			resultLongitude = originTargetY;
			return;
		}
		
		if(convertType.equals("0")){	// 单点自动匹配
			if(Integer.valueOf(transmitType) == 1){
				LookupInterpolator li = new LookupInterpolator();
				li.interpolate(originTargetX, originTargetY);
				if((li.getResultA() > 0) && (li.getResultB() > 0)){
					// LookupInterpolator maps a WGS-84 point into Beijing 54, so its offset is
					// applied in the opposite direction, X + (X − A). X = 40.0000 with A = 40.0010
					// gives 39.9990.
					resultLatitude = originTargetX - li.getResultA() + originTargetX;
					resultLongitude = originTargetY + (originTargetY - li.getResultB());
				}else{
					resultLatitude = -1000;
					resultLongitude = -1000;
				}
			}else{
				// 国家2000直接处理为相等,其他无结果
				if(Integer.valueOf(transmitType) == 3){
					originTargetX = (originTargetX);
					originTargetY = (originTargetY);
					resultLatitude = originTargetX;
					resultLongitude = originTargetY;
				}else{
					originTargetX = (-1000);
					originTargetY = (-1000);
					resultLatitude = originTargetX;
					resultLongitude = originTargetY;
				}
			}
		}else if(convertType.equals("1")){	// 单点手动匹配
			String dx = preferences.getString("ManualAdapt" + transmitType + "DX","null");
			String dy = preferences.getString("ManualAdapt" + transmitType + "DY","null");
			String dz = preferences.getString("ManualAdapt" + transmitType + "DZ","null");
			if(dx.equals("null")){
				originTargetX = (-1000);
				originTargetY = (-1000);
				resultLatitude = originTargetX;
				resultLongitude = originTargetY;
			}else{
				// 有转换参数,进行逆变换得到b和l坐标
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(targetA, targetF, originX, originY);
				occ.transform(originTargetX, originTargetY, 0, 
						- Double.valueOf(dx), 
						- Double.valueOf(dy), 
						- Double.valueOf(dz));
				resultLatitude = occ.getResultX();
				resultLongitude = occ.getResultY();
			}
		}else if(convertType.equals("2")){	// 3参
			String dx = preferences.getString("ThreeParam" + transmitType + "DX","null");
			String dy = preferences.getString("ThreeParam" + transmitType + "DY","null");
			String dz = preferences.getString("ThreeParam" + transmitType + "DZ","null");
			if(dx.equals("null")){
				originTargetX = (-1000);
				originTargetY = (-1000);
				resultLatitude = originTargetX;
				resultLongitude = originTargetY;
			}else{
				// 有转换参数,进行逆变换得到b和l坐标
				OffsetCoordinateConverter occ = new OffsetCoordinateConverter(targetA, targetF, originX, originY);
				// Three-parameter mode uses the same inverse, reading ThreeParam keys.
				occ.transform(originTargetX, originTargetY, 0, 
						- Double.valueOf(dx), 
						- Double.valueOf(dy), 
						- Double.valueOf(dz));
				resultLatitude = occ.getResultX();
				resultLongitude = occ.getResultY();
			}
		}else if(convertType.equals("3")){	// 7参
			String dx = preferences.getString("SevenParam" + transmitType + "DX","null");
			String dy = preferences.getString("SevenParam" + transmitType + "DY","null");
			String dz = preferences.getString("SevenParam" + transmitType + "DZ","null");
			String rx = preferences.getString("SevenParam" + transmitType + "RX","null");
			String ry = preferences.getString("SevenParam" + transmitType + "RY","null");
			String rz = preferences.getString("SevenParam" + transmitType + "RZ","null");
			String m = preferences.getString("SevenParam" + transmitType + "M","null");
			if(dx.equals("null")){
				originTargetX = (-1000);
				originTargetY = (-1000);
				resultLatitude = originTargetX;
				resultLongitude = originTargetY;
			}else{
				// 有转换参数,解七参数逆变换
				double dxValue = Double.valueOf(dx),
						dyValue = Double.valueOf(dy),
						dzValue = Double.valueOf(dz),
						rxValue = Double.valueOf(rx),
						ryValue = Double.valueOf(ry),
						rzValue = Double.valueOf(rz),
						mValue = Double.valueOf(m) + 1.0;
				// Same seven-parameter inverse as in showTransformedDistance, with the result
				// written to the stored fields.
				GeodeticPoint gp = new GeodeticPoint(targetA, targetF, originTargetX, originTargetY, 0.0);
				double cartesianX = gp.getX(),
						cartesianY = gp.getY();
				double z = ((rzValue * cartesianX + mValue * cartesianY - rzValue * dxValue - mValue * dyValue)
						* (ryValue * rzValue + mValue * rxValue) - (ryValue * cartesianX - gp.getZ() * mValue
						- ryValue * dxValue + mValue * dzValue) * (rzValue * rzValue + mValue * mValue))
						/ ((ryValue * ryValue + mValue * mValue) * (rzValue * rzValue + mValue * mValue)
						- (ryValue * rzValue - mValue * rxValue)
						* (ryValue * rzValue + mValue * rxValue));
				double y = (cartesianY * mValue + rzValue * cartesianX - rzValue * dxValue
						+ ryValue * rzValue * z - mValue * dyValue - mValue * rxValue * z)
						/ (rzValue * rzValue + mValue * mValue);
				CartesianToGeodetic ctg = new CartesianToGeodetic(
						(cartesianX - dxValue - rzValue * y + ryValue * z) / mValue, y, z, originX, originY);
				resultLatitude = ctg.getLatitude();
				resultLongitude = ctg.getLongitude();
			}
		}
	}

	/**
	 * 没有目标点的情况
	 */
	private void showNoTarget(TextView resultLabel){
		// Placeholder with blank distance, heading and speed, used when the route has no stored
		// waypoint.
		String distanceString = "航点  " + "无";
		distanceString += "\n距离:";
		distanceString += "\n航向:";
		distanceString += "\n速度:";
		resultLabel.setText(distanceString);
	}
	// END OF UTILITY FUNCTIONS
	
	/**
	 * 显示位置信息
	 * @param location 当前位置
	 * @param resultLabel 结果控件
	 * @param originX 原始椭球a
	 * @param originY 原始椭球f
	 */
	public void updatePosition(Location location, 
			TextView resultLabel, 
			double originX,
			double originY) {
		// Entry point for each fix: reads the coordinate system, display format and conversion
		// mode, then dispatches. originX and originY are passed on as the a and f of the fix's own
		// ellipsoid, and a CoordType outside 0-4 leaves the label unchanged.
		SharedPreferences preferences = context.getSharedPreferences(
				  context.getPackageName()  + "_preferences", 
				  context.MODE_PRIVATE	);
		String sourceType = preferences.getString("CoordType", "1");
		String positionType = preferences.getString("PositionType", "4");
		String convertType = preferences.getString("TransmitType", "0");
		double lat = location.getLatitude();
		double lng = location.getLongitude();
		// Location.getAltitude returns 0 when the fix has no altitude, and that 0 is then shown as
		// the height.
		double alt = location.getAltitude();
        if(sourceType.equals("0")){
        	// wgs84
        	showWgs84Position(resultLabel, 
        			lat, 
        			lng, 
        			alt, 
        			positionType);
        }else if(sourceType.equals("1")){
        	// 北京54
        	showBeijing54Route(resultLabel, 
        			lat,
        			lng, 
        			alt, 
        			positionType, 
        			convertType,
        			originX,
        			originY);
        }else if(sourceType.equals("2")){
        	// 西安80
        	showXianPosition(resultLabel, 
        			lat, 
        			lng, 
        			alt,
        			positionType, 
        			convertType,
        			originX,
        			originY);
        }else if(sourceType.equals("3")){
        	// 国家2000
        	showNational2000Position(resultLabel, 
        			lat, 
        			lng, 
        			alt,
        			positionType, 
        			convertType,
        			originX,
        			originY);
        }else if(sourceType.equals("4")){
        	// 自定义参数
        	showCustomPosition(resultLabel, 
        			lat, 
        			lng, 
        			alt,
        			positionType, 
        			convertType,
        			originX,
        			originY);
        }
	}

	/**
	 * 显示坐标标签
	 * @param positionLabel 坐标输出Label
	 */
	public void showCoordinateLabels(TextView positionLabel){
		SharedPreferences preferences = context.getSharedPreferences(
				  context.getPackageName()  + "_preferences", 
				  context.MODE_PRIVATE	);
		// Writes the heading and field names for the current settings with blank values, in the
		// same layout showFormattedPosition fills in.
		String sourceType = preferences.getString("CoordType", "1");
		String positionType = preferences.getString("PositionType", "4");
		// An unknown CoordType keeps the WGS-84 name.
		String printE84 = "WGS-84";	// 打印出来的坐标名
		if(sourceType.equals("0")){
			// wgs84
			printE84 = "WGS-84";
		}else if(sourceType.equals("1")){
			// 北京54
			printE84 = "北京54";
		}else if(sourceType.equals("2")){
			// 西安80
			printE84 = "西安80";
		}else if(sourceType.equals("3")){
			// 国家2000
			printE84 = "国家2000";
		}else if(sourceType.equals("4")){
			// 自定义参数
			printE84 = "自定义";
		}
		
		if(positionType.equals("0") || positionType.equals("1") || positionType.equals("2")){
			String result = printE84 + "\n";
			result += "B:\n";
			result += "L:\n";
			result += "H:";
			positionLabel.setText(result);
		}else if(positionType.equals("3")){
			String result = printE84 + "  高斯三度带\n";
			result += "x:\n";
			result += "y:\n";
			result += "h:";
			positionLabel.setText(result);
		}else if(positionType.equals("4")){
			String result = printE84 + "  高斯六度带\n";
			result += "x:\n";
			result += "y:\n";
			result += "h:";
			positionLabel.setText(result);
		}else if(positionType.equals("5")){
			String result = printE84 + "  横向墨卡托\n";
			result += "E:\n";
			result += "N:\n";
			result += "h:";
			positionLabel.setText(result);
		}
		
	}
	
	/**
	 * 是否提示
	 * @return warningPending
	 */
	public boolean isWarningPending(){
		// True while the settings dialog in showParamModeWarning is still due.
		return warningPending;
	}
	
	/**
	 * @return 最终转换得到的纬度
	 * @param originX 转换用椭球参数a
	 * @param originY 转换用椭球参数f
	 */
	public double getConvertedLatitude(double originX, double originY){
		// Reruns the whole conversion on every call, so reading latitude and longitude costs two
		// runs; both methods return -1000 on the failure paths.
		computeTargetCoordinates(originX, originY);
		return resultLatitude;
	}
	
	/**
	 * @return 最终转换得到的经度
	 * @param originX 转换用椭球参数a
	 * @param originY 转换用椭球参数f
	 */
	public double getConvertedLongitude(double originX, double originY){
		// Same recomputation as getConvertedLatitude, returning the longitude field.
		computeTargetCoordinates(originX, originY);
		return resultLongitude;
	}
	
	/**
	 * @return 航向
	 */
	public float getBearing(){
		// Returns the negated heading from the latest showBearingDistance call, or 0 before any
		// call.
		return (float) bearing;
	}

	/**
	 * 转换坐标
	 * @param originX 原始大地坐标系x
	 * @param originY 原始大地坐标系y
	 * @param originH 原始大地坐标系z
	 * @param positionType 需要的数字格式
	 * @param sourceType 原始椭球类型
	 * @param result 输出结果,顺序是X,Y,H
	 */
	public void convertCoordinates(double originX, 
			double originY, 
			double originH, 
			int positionType, 
			int sourceType,
			String[] result){
		// 首先转换各个大地坐标系放到WGS-84下
		double sourceA = getSemiMajorAxis(new StringBuilder(String.valueOf(sourceType)).toString());
		// The int code is turned back into text because the ellipsoid lookups parse strings. The
		// point is then converted, and afterwards formatted on this same source ellipsoid.
		double sourceF = getFlattening(new StringBuilder(String.valueOf(sourceType)).toString());
		double[] geoXYZ = new double[3];
		convertDatum(originX, originY, originH, 
				sourceA, 
				sourceF,
				sourceType,
				geoXYZ);
		// convertDatum marks failure with -1000, and every valid coordinate is at or above -180.
		// This test catches the sentinel and writes -1000 text into all three slots without
		// formatting.
		if(geoXYZ[0] < -180){
			// 出错，直接返回-1000值
			result[0] = "-1000";
			result[1] = "-1000";
			result[2] = "-1000";
			return;
		}
		// 格式化为不同格式的结果: 0.度，1.度分秒，2.度分，3.高斯3度带，4高斯六度带，5墨卡托
		formatCoordinates(sourceA, sourceF, positionType, geoXYZ, result);
	}
	
	/**
	 * 显示航向和距离信息
	 * @param loc 当前位置
	 * @param resultLabel 结果控件
	 * @param b 转换用椭球参数a
	 * @param l 转换用椭球参数f
	 */
	public void updateSpeedAndPosition(Location loc,
			TextView resultLabel,
			double b,
			double l) {
		// 速度
		String speedAlert = null;
		// Reads the current waypoint for the chosen coordinate system and formats the speed. It
		// then sends each case to showBearingDistance, to showTransformedDistance or to a
		// placeholder; b and l are only passed on as ellipsoid parameters.
		double speed = 0;
		
		// 主体偏好设置
		SharedPreferences preferences = context.getSharedPreferences(
				  context.getPackageName()  + "_preferences", 
				  context.MODE_PRIVATE);
		
		// CoordType selects both the ellipsoid and which route table is current.
		String transmitTypeString = preferences.getString("CoordType", "1");	// 当前目标坐标系判断长半径用
		String convertType = preferences.getString("TransmitType", "0");		// 转换方式
		String routeName = preferences.getString(
				"Route" + transmitTypeString + "table",
				"无");	// 当前选择的table名, 里面有关于选择的航迹点的那个航迹表名
		
		String targetXValue = null, 
				targetYValue = null;	// 目标点x,y,这里要保存当前航迹点的b和l坐标,给后面计算航向和距离用
		
		// 速度
		speed = loc.getSpeed();
		
		// 获取目标b和l
		SharedPreferences sp = context.getSharedPreferences(routeName, 
				context.MODE_PRIVATE);
		// The waypoint title is stored under the table name itself and its coordinates under that
		// name plus TB and TL. The text null means no waypoint is set.
		String positionName = sp.getString(routeName, "无");
		targetXValue = sp.getString(routeName + "TB", "null");
		targetYValue = sp.getString(routeName + "TL", "null");
		
		// 航点的b和l坐标
		double x = 0;
		double y = 0;
		if(!targetXValue.equals("null")){		// 有航点

			// UTM text is unprojected using getSemiMajorAxis and getFlattening, which give the
			// same values as the inline tables elsewhere. The result is logged at error level.
			if(targetXValue.contains("UTM")){
				double northx = Double.valueOf(targetXValue.replaceAll("UTM", ""));
				double easty = Double.valueOf(targetYValue.replaceAll("UTM", ""));
				
				double targetA = getSemiMajorAxis(transmitTypeString);	// 获取当前坐标系参数
				double targetF = getFlattening(transmitTypeString);
				
				Double centralLongitude = Double.valueOf(preferences.getString("GaussL0", "117"));
				Double projectionFactor = Double.valueOf(preferences.getString("GaussScale", "1"));
				Double northOffset = Double.valueOf(preferences.getString("GaussNorth", "0"));
				Double eastOffset = Double.valueOf(preferences.getString("GaussEast", "500"));
				
				GaussKrugerProjection gkp = new GaussKrugerProjection(targetA, targetF);

				double xd = (northx - northOffset * 1000.0) / projectionFactor;
				double yd =  (easty - eastOffset * 1000.0) / projectionFactor;
				
				x = gkp.inverseLatitude(xd, yd);
				y = gkp.inverseLongitude(xd, yd, centralLongitude);
				
				Log.e("Lat", x + "");
				Log.e("Lng", y + "");
			}else{
				x = Double.valueOf(targetXValue);
				y = Double.valueOf(targetYValue);
			}
			
		}
		
		// 速度格式化
		String speedType = preferences.getString("SpeedType", "0");	//  0km/h	1m/s
		// Location speed is in m/s. SpeedType 0 multiplies by 3.6, so 10 m/s shows as 36.0Km/h;
		// any other SpeedType leaves speedAlert null.
		if(speedType.equals("1")){	// m/s
			speedAlert = roundDecimal(speed, 1) + "m/s";		// 保留到小数点后1位,下同
		}else if(speedType.equals("0")){
			speedAlert = roundDecimal(speed * 3.6, 1) + "Km/h";
		}

		// WGS-84 waypoints go straight to showBearingDistance.
		if(transmitTypeString.equals("0")){		// wgs-84
			if(targetXValue.equals("null")){	// 无航点
				showNoTarget(resultLabel);
			}else{
				// 有航点直接显示距离航向
				showBearingDistance(loc,
						resultLabel,
						x, 
						y, 
						speedAlert,
						positionName);
			}
		}else if(transmitTypeString.equals("1")){	// 北京54
			if(targetXValue.equals("null")){	// 无航点
				showNoTarget(resultLabel);
			}else{
				// Automatic Beijing 54 uses the same reflected lookup offset as
				// computeTargetCoordinates, X + (X − A).
				if(convertType.equals("0")){		// 单点自动匹配
					LookupInterpolator li = new LookupInterpolator();
					li.interpolate(x, y);
					if((li.getResultA() > 0) && (li.getResultB() > 0)){		// 有北京54转换值
						showBearingDistance(loc,
								resultLabel,
								x + (x - li.getResultA()), 
								y + (y - li.getResultB()), 
								speedAlert,
								positionName);
					}else{		// 无北京54转换值
						showNoConversionParams(resultLabel);	// 显示没有转换参数
					}
				}else{
					showTransformedDistance(loc, resultLabel, 
							convertType, transmitTypeString, b, l, speedAlert, positionName);
				}
			}
		}else if(transmitTypeString.equals("2")){	// 西安80
			// For Xi'an 80 and custom, the automatic-mode message takes priority over the
			// no-waypoint placeholder. Beijing 54 and national 2000 check for a waypoint first.
			if(convertType.equals("0")){		// 单点自动匹配时无转换参数
				showNoConversionParams(resultLabel);
			}else{
				if(targetXValue.equals("null")){	// 无航点
					showNoTarget(resultLabel);
				}else{
					// 有航点,计算b,l然后显示
					showTransformedDistance(loc, resultLabel, convertType, transmitTypeString, b, l, speedAlert, positionName);
				}
			}
		}else if(transmitTypeString.equals("3")){	// 国家2000
			// National 2000 in automatic mode uses the stored waypoint as WGS-84 without
			// conversion.
			if(convertType.equals("0")){
				if(targetXValue.equals("null")){	// 无航点
					showNoTarget(resultLabel);
				}else{
					// 有航点直接显示距离航向
					showBearingDistance(loc,
							resultLabel,
							x, 
							y, 
							speedAlert,
							positionName);
				}
			}else{
				if(targetXValue.equals("null")){	// 无航点
					showNoTarget(resultLabel);
				}else{
					// 有航点,计算b,l然后显示
					showTransformedDistance(loc, resultLabel, convertType, transmitTypeString, b, l, speedAlert, positionName);
				}
			}
		}else if(transmitTypeString.equals("4")){	// 自定义
			if(convertType.equals("0")){
				showNoConversionParams(resultLabel);
			}else{
				if(targetXValue.equals("null")){	// 无航点
					showNoTarget(resultLabel);
				}else{
					// 有航点,计算b,l然后显示
					showTransformedDistance(loc, resultLabel, convertType, transmitTypeString, b, l, speedAlert, positionName);
				}
			}
		}
	}
	
	/**
	 * 展示当前航点
	 * @param resultLabel
	 */
	public void showRouteInfo(TextView resultLabel){
		// Shows only the current waypoint title with blank distance, heading and speed, using the
		// same table lookup as getRoutePointTitle.
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE	);
		String transmitType = preferences.getString("CoordType", "1");
		String routeName = preferences.getString(
				"Route" + transmitType + "table",
				"无");
		SharedPreferences sp = context.getSharedPreferences(routeName, 
				context.MODE_PRIVATE);
		String positionName = sp.getString(routeName, "无");
    	String targetLatitude = "航点  " + positionName;
    	targetLatitude += "\n距离:";
    	targetLatitude += "\n航向:";
    	targetLatitude += "\n速度:";
    	resultLabel.setText(targetLatitude);
	}
	
	/**
	 * Returns the current waypoint title for the active coordinate system, or 无 when no title is
	 * stored.
	 */
	public String getRoutePointTitle(){
		SharedPreferences preferences = context.getSharedPreferences(
				context.getPackageName()  + "_preferences", 
				context.MODE_PRIVATE	);
		String transmitType = preferences.getString("CoordType", "1");
		String routeName = preferences.getString(
				"Route" + transmitType + "table",
				"无");
		SharedPreferences sp = context.getSharedPreferences(routeName, 
				context.MODE_PRIVATE);
		return sp.getString(routeName, "无");
	}
	
}
