package com.ixnora;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belretro.CartesianToGeodetic;
import com.belretro.CoordConverter;
import com.geodesy.CoordTransform;
import com.belretro.GaussKrugerProjection;
import com.belretro.GeodeticPoint;
import com.belretro.Rotation;

import java.math.BigDecimal;

/* 坐标转换按钮 */
class ConvertClickListener implements View.OnClickListener {
    final CoordActivity activity;
    
    ConvertClickListener(CoordActivity activity) {
        this.activity = activity;
    }

    /**
     * Converts the source point held in the activity to the target datum and fills all three
     * target forms: X/Y/Z in valueJ/K/L, B/L/H in valueP/Q/R and Gauss x/y/h in valueM/N/O.
     * inputMode picks the source form (0 X/Y/Z in angleA/B/C, 1 B/L/H in valueG/H/I, 2 Gauss in
     * angleD/distanceE/distanceF). selectedFormat picks the parameters (0 none, 1 seven, 2 three,
     * 3 four). Source geometry always uses defaultSemiMajor/defaultFlattening, and target geometry
     * always uses altSemiMajor/altFlattening. The checks are separate ifs, so a value outside
     * these ranges runs no branch and the target fields keep their earlier contents. The
     * source-type, datum and zone apply listeners clear isInputDialogShown when their choice
     * changes. Coordinates entered under an earlier setting are then not converted, and only a
     * toast is shown.
     */
    @Override
    public void onClick(View v) {

        // 是否已输入源坐标
        if (activity.isBohaoOpen){
            // 输入坐标为空间直角坐标
            if (activity.inputMode==0){
            // 无转换参数
            if (activity.selectedFormat==0) {
                
                // With no parameters the X/Y/Z point is carried over unchanged; only its geodetic
                // and Gauss forms change, because they are recomputed on the target ellipsoid.
                activity.valueJ = activity.angleA;
                activity.valueK = activity.angleB;
                activity.valueL = activity.angleC;
                
                // 待转坐标椭球参数
                CartesianToGeodetic p = new CartesianToGeodetic(activity.valueJ,activity.valueK,activity.valueL,activity.altSemiMajor,activity.altFlattening);
                // 待转椭球大地坐标
                activity.valueP = p.latitude;
                activity.valueQ = p.longitude;
                activity.valueR = p.height;
                
                // 待转椭球高斯投影参数
                GaussKrugerProjection n = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                // Forward projection about centralMeridian gives y relative to that meridian.
                // falseEasting is added for display and must be removed again before any inverse
                // projection. With falseEasting 500000, an n.y of -12345.678 is stored as
                // 487654.322.
                n.forward(activity.valueP, activity.valueQ, activity.centralMeridian);
                activity.valueM = n.x;
                activity.valueN = n.y + activity.falseEasting;
                // The projection is planar, so the Gauss height is valueR unchanged.
                activity.valueO = activity.valueR;
            }
            
            // 七参数
            if (activity.selectedFormat==1) {
                // 转换参数
                Rotation f = new Rotation(activity.angleA,activity.angleB,activity.angleC,activity.latitude,activity.longitude,activity.xCoord,activity.yCoord,activity.zCoord,activity.scaleValue,activity.scaleFactor);
                // The seven parameters are the fields from latitude to scaleFactor, applied to the
                // source X/Y/Z before anything is computed on the target ellipsoid.
                activity.valueJ = f.x;
                activity.valueK = f.y;
                activity.valueL = f.z;
                
                // 待转坐标椭球参数
                CartesianToGeodetic p = new CartesianToGeodetic(activity.valueJ,activity.valueK,activity.valueL,activity.altSemiMajor,activity.altFlattening);
                // 待转椭球大地坐标
                activity.valueP = p.latitude;
                activity.valueQ = p.longitude;
                activity.valueR = p.height;
                
                // 待转椭球高斯投影参数
                GaussKrugerProjection n = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                n.forward(activity.valueP, activity.valueQ, activity.centralMeridian);
                activity.valueM = n.x;
                activity.valueN = n.y + activity.falseEasting;
                activity.valueO = activity.valueR;
            }
            
            // 三参数
            if (activity.selectedFormat==2) {
                // 转换参数
                Rotation f = new Rotation(activity.angleA,activity.angleB,activity.angleC,activity.latitude,activity.longitude,activity.xCoord,0.0,0.0,0.0,0.0);
                // Rotation also serves the three-parameter case. Only latitude, longitude and
                // xCoord are passed, which ShiftParamsListener fills with the X, Y and Z shifts,
                // and the last four arguments are 0.0.
                activity.valueJ = f.x;
                activity.valueK = f.y;
                activity.valueL = f.z;
                
                // 待转坐标椭球参数
                CartesianToGeodetic p = new CartesianToGeodetic(activity.valueJ,activity.valueK,activity.valueL,activity.altSemiMajor,activity.altFlattening);
                // 待转椭球大地坐标
                activity.valueP = p.latitude;
                activity.valueQ = p.longitude;
                activity.valueR = p.height;
                
                // 待转椭球高斯投影参数
                GaussKrugerProjection n = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                n.forward(activity.valueP, activity.valueQ, activity.centralMeridian);
                activity.valueM = n.x;
                activity.valueN = n.y + activity.falseEasting;
                activity.valueO = activity.valueR;
            }
            
            // 四参数
            if (activity.selectedFormat==3) {
                // 源椭球大地坐标
                CartesianToGeodetic p = new CartesianToGeodetic(activity.angleA,activity.angleB,activity.angleC,activity.defaultSemiMajor,activity.defaultFlattening);
                // Four parameters act on plane coordinates, so the X/Y/Z input is first turned
                // into geodetic and Gauss coordinates on the source ellipsoid. These source forms
                // are written back to the activity too.
                activity.valueG = p.latitude;
                activity.valueH = p.longitude;
                activity.valueI = p.height;
                
                // 源椭球高斯投影参数
                GaussKrugerProjection n = new GaussKrugerProjection(activity.defaultSemiMajor,activity.defaultFlattening);
                n.forward(activity.valueG, activity.valueH, activity.centralMeridian);
                // Source and target are projected about the same centralMeridian and falseEasting.
                activity.angleD = n.x;
                activity.distanceE = n.y + activity.falseEasting;
                activity.distanceF = activity.valueI;
                
                // 转换参数
                CoordTransform m = new CoordTransform(activity.angleD,activity.distanceE,activity.latitude,activity.longitude,activity.yCoord,activity.scaleFactor);
                
                // CoordTransform gets distanceE with falseEasting included, and m.y has
                // falseEasting subtracted below. The four parameters (latitude, longitude, yCoord,
                // scaleFactor) must therefore fit that false-easting frame. Heights are not
                // transformed: valueO takes the source height.
                activity.valueM = m.x;
                activity.valueN = m.y;
                activity.valueO = activity.distanceF;
                
                // 待转椭球高斯投影反算参数
                GaussKrugerProjection o = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                
                // 待转椭球大地坐标
                activity.valueP = o.inverseLatitude(activity.valueM,activity.valueN-activity.falseEasting);
                // Inverse projection on the target ellipsoid expects y relative to the central
                // meridian, hence the subtraction in both calls.
                activity.valueQ = o.inverseLongitude(activity.valueM,activity.valueN-activity.falseEasting,activity.centralMeridian);
                activity.valueR = activity.valueO;
                
                // 待转椭球大地坐标系反算参数
                GeodeticPoint q = new GeodeticPoint(activity.altSemiMajor,activity.altFlattening,activity.valueP,activity.valueQ,activity.valueR);
                // X/Y/Z is derived last, from the geodetic result, so all three target forms
                // describe the same point.
                activity.valueJ = q.getX();
                activity.valueK = q.getY();
                activity.valueL = q.getZ();
            }
        }
            // 输入坐标为大地坐标
            if (activity.inputMode==1){
                
                // 无转换参数
                if (activity.selectedFormat==0) {
                    
                    Log.i("SB", String.valueOf(activity.valueG));
                    Log.i("SL", String.valueOf(activity.valueH));
                    
                    // 转换椭球大地坐标系正算参数
                    GeodeticPoint p = new GeodeticPoint(activity.defaultSemiMajor,activity.defaultFlattening,activity.valueG,activity.valueH,activity.valueI);
                    // The geodetic input becomes X/Y/Z on the source ellipsoid and is kept in
                    // angleA/B/C, replacing any earlier Cartesian source values.
                    activity.angleA = p.getX();
                    activity.angleB = p.getY();
                    activity.angleC = p.getZ();
                    
                    // No parameters: the X/Y/Z point passes unchanged, and only its geodetic and
                    // Gauss forms are recomputed on the target ellipsoid.
                    activity.valueJ = activity.angleA;
                    activity.valueK = activity.angleB;
                    activity.valueL = activity.angleC;
                    
                    
                    Log.i("TKX", String.valueOf(activity.valueJ));
                    Log.i("TKy", String.valueOf(activity.valueK));
                    Log.i("TKZ", String.valueOf(activity.valueL));
                    
                    // 待转坐标椭球参数
                    CartesianToGeodetic q = new CartesianToGeodetic(activity.valueJ,activity.valueK,activity.valueL,activity.altSemiMajor,activity.altFlattening);
                    // 待转椭球大地坐标
                    activity.valueP = q.latitude;
                    activity.valueQ = q.longitude;
                    activity.valueR = q.height;
                    
                    // 高斯投影参数
                    GaussKrugerProjection n = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                    n.forward(activity.valueP, activity.valueQ, activity.centralMeridian);
                    activity.valueM = n.x;
                    activity.valueN = n.y + activity.falseEasting;
                    activity.valueO = activity.valueR;
                }
                
                // 七参数
                if (activity.selectedFormat==1) {
                    
                    // 转换椭球大地坐标系正算参数
                    GeodeticPoint p = new GeodeticPoint(activity.defaultSemiMajor,activity.defaultFlattening,activity.valueG,activity.valueH,activity.valueI);
                    // Rotation works on X/Y/Z, so the geodetic input is converted on the source
                    // ellipsoid first.
                    activity.angleA = p.getX();
                    activity.angleB = p.getY();
                    activity.angleC = p.getZ();
                    
                  
                    
                    // 坐标转换
                    Rotation f = new Rotation(activity.angleA,activity.angleB,activity.angleC,activity.latitude,activity.longitude,activity.xCoord,activity.yCoord,activity.zCoord,activity.scaleValue,activity.scaleFactor);
                    
                    activity.valueJ = f.x;
                    activity.valueK = f.y;
                    activity.valueL = f.z;
                    
                    // 待转坐标椭球参数
                    CartesianToGeodetic q = new CartesianToGeodetic(activity.valueJ,activity.valueK,activity.valueL,activity.altSemiMajor,activity.altFlattening);
                    // 待转椭球大地坐标
                    activity.valueP = q.latitude;
                    activity.valueQ = q.longitude;
                    activity.valueR = q.height;
                    
                    // 高斯投影参数
                    GaussKrugerProjection n = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                    n.forward(activity.valueP, activity.valueQ, activity.centralMeridian);
                    activity.valueM = n.x;
                    activity.valueN = n.y + activity.falseEasting;
                    activity.valueO = activity.valueR;
                }
                
                // 三参数
                if (activity.selectedFormat==2) {
                    
                    // 转换椭球大地坐标系正算参数
                    GeodeticPoint p = new GeodeticPoint(activity.defaultSemiMajor,activity.defaultFlattening,activity.valueG,activity.valueH,activity.valueI);
                    // Same path as the seven-parameter case, with the shifts in latitude,
                    // longitude and xCoord and the other four arguments 0.0.
                    activity.angleA = p.getX();
                    activity.angleB = p.getY();
                    activity.angleC = p.getZ();
                    
                    // 坐标转换
                    Rotation f = new Rotation(activity.angleA,activity.angleB,activity.angleC,activity.latitude,activity.longitude,activity.xCoord,0.0,0.0,0.0,0.0);
                    
                    activity.valueJ = f.x;
                    activity.valueK = f.y;
                    activity.valueL = f.z;
                    
                    // 待转坐标椭球参数
                    CartesianToGeodetic q = new CartesianToGeodetic(activity.valueJ,activity.valueK,activity.valueL,activity.altSemiMajor,activity.altFlattening);
                    // 待转椭球大地坐标
                    activity.valueP = q.latitude;
                    activity.valueQ = q.longitude;
                    activity.valueR = q.height;
                    
                    // 高斯投影参数
                    GaussKrugerProjection n = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                    n.forward(activity.valueP, activity.valueQ, activity.centralMeridian);
                    activity.valueM = n.x;
                    activity.valueN = n.y + activity.falseEasting;
                    activity.valueO = activity.valueR;
                }
                
                // 四参数
                if (activity.selectedFormat==3) {
                    
                    // 高斯投影参数
                    GaussKrugerProjection n = new GaussKrugerProjection(activity.defaultSemiMajor,activity.defaultFlattening);
                    // Geodetic input goes straight onto the source Gauss plane; angleA/B/C are not
                    // updated in this branch.
                    n.forward(activity.valueG, activity.valueH, activity.centralMeridian);
                    activity.angleD = n.x;
                    activity.distanceE = n.y + activity.falseEasting;
                    activity.distanceF = activity.valueI;
                    
                    // 坐标转换
                    CoordTransform m = new CoordTransform(activity.angleD,activity.distanceE,activity.latitude,activity.longitude,activity.yCoord,activity.scaleFactor);

                    // Same plane-to-plane step, false-easting handling and height pass-through as
                    // in the X/Y/Z four-parameter case.
                    activity.valueM = m.x;
                    activity.valueN = m.y;
                    activity.valueO = activity.distanceF;
                    
                    // 待转椭球高斯投影反算参数
                    GaussKrugerProjection o = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                    
                    // 待转椭球大地坐标
                    activity.valueP = o.inverseLatitude(activity.valueM,activity.valueN-activity.falseEasting);
                    activity.valueQ = o.inverseLongitude(activity.valueM,activity.valueN-activity.falseEasting,activity.centralMeridian);
                    activity.valueR = activity.valueO;
                    
                    // 待转椭球大地坐标系反算参数
                    GeodeticPoint q = new GeodeticPoint(activity.altSemiMajor,activity.altFlattening,activity.valueP,activity.valueQ,activity.valueR);
                    activity.valueJ = q.getX();
                    activity.valueK = q.getY();
                    activity.valueL = q.getZ();
                }
            }
            // 输入坐标为高斯
            if (activity.inputMode==2){

                // 无转换参数
                if (activity.selectedFormat==0) {
                    
                    // 高斯投影反算参数
                    GaussKrugerProjection n = new GaussKrugerProjection(activity.defaultSemiMajor,activity.defaultFlattening);

                    // 源椭球反算大地坐标
                    activity.valueG = n.inverseLatitude(activity.angleD,activity.distanceE-activity.falseEasting);
                    // The entered y includes falseEasting, which is removed before the inverse
                    // projection on the source ellipsoid.
                    activity.valueH = n.inverseLongitude(activity.angleD,activity.distanceE-activity.falseEasting,activity.centralMeridian);
                    // The entered Gauss height is taken as the ellipsoidal height.
                    activity.valueI = activity.distanceF;
                    
                    // 源椭球大地坐标系反算参数
                    GeodeticPoint m = new GeodeticPoint(activity.defaultSemiMajor,activity.defaultFlattening,activity.valueG,activity.valueH,activity.valueI);
                    // Without parameters these source X/Y/Z become the target X/Y/Z unchanged.
                    activity.angleA = m.getX();
                    activity.angleB = m.getY();
                    activity.angleC = m.getZ();
                    
                    activity.valueJ = activity.angleA;
                    activity.valueK = activity.angleB;
                    activity.valueL = activity.angleC;
                    
                    // 待转坐标椭球参数
                    CartesianToGeodetic p = new CartesianToGeodetic(activity.valueJ,activity.valueK,activity.valueL,activity.altSemiMajor,activity.altFlattening);
                    // 待转椭球大地坐标
                    activity.valueP = p.latitude;
                    activity.valueQ = p.longitude;
                    activity.valueR = p.height;
                    
                    // 高斯投影参数
                    GaussKrugerProjection f = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                    f.forward(activity.valueP, activity.valueQ, activity.centralMeridian);
                    activity.valueM = f.x;
                    activity.valueN = f.y + activity.falseEasting;
                    activity.valueO = activity.valueR;
                }
                
                // 七参数
                if (activity.selectedFormat==1) {
                    
                    // 高斯投影反算参数
                    GaussKrugerProjection n = new GaussKrugerProjection(activity.defaultSemiMajor,activity.defaultFlattening);
                    
                    // 源椭球反算大地坐标
                    activity.valueG = n.inverseLatitude(activity.angleD,activity.distanceE-activity.falseEasting);
                    activity.valueH = n.inverseLongitude(activity.angleD,activity.distanceE-activity.falseEasting,activity.centralMeridian);
                    activity.valueI = activity.distanceF;
                    
                    // 源椭球大地坐标系反算参数
                    GeodeticPoint m = new GeodeticPoint(activity.defaultSemiMajor,activity.defaultFlattening,activity.valueG,activity.valueH,activity.valueI);
                    // Rotation works on X/Y/Z, so the Gauss input is unprojected and converted on
                    // the source ellipsoid first.
                    activity.angleA = m.getX();
                    activity.angleB = m.getY();
                    activity.angleC = m.getZ();

                    
                    // 坐标转换
                    Rotation f = new Rotation(activity.angleA,activity.angleB,activity.angleC,activity.latitude,activity.longitude,activity.xCoord,activity.yCoord,activity.zCoord,activity.scaleValue,activity.scaleFactor);
                    
                    activity.valueJ = f.x;
                    activity.valueK = f.y;
                    activity.valueL = f.z;
                    
                    // 待转坐标椭球参数
                    CartesianToGeodetic p = new CartesianToGeodetic(activity.valueJ,activity.valueK,activity.valueL,activity.altSemiMajor,activity.altFlattening);
                    // 待转椭球大地坐标
                    activity.valueP = p.latitude;
                    activity.valueQ = p.longitude;
                    activity.valueR = p.height;
                    
                    // 高斯投影参数
                    GaussKrugerProjection g = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                    g.forward(activity.valueP, activity.valueQ, activity.centralMeridian);
                    activity.valueM = g.x;
                    activity.valueN = g.y + activity.falseEasting;
                    activity.valueO = activity.valueR;
                }
                
                // 三参数
                if (activity.selectedFormat==2) {
                    
                    // 高斯投影反算参数
                    GaussKrugerProjection n = new GaussKrugerProjection(activity.defaultSemiMajor,activity.defaultFlattening);
                    
                    // 源椭球反算大地坐标
                    activity.valueG = n.inverseLatitude(activity.angleD,activity.distanceE-activity.falseEasting);
                    activity.valueH = n.inverseLongitude(activity.angleD,activity.distanceE-activity.falseEasting,activity.centralMeridian);
                    activity.valueI = activity.distanceF;
                    
                    // 源椭球大地坐标系反算参数
                    GeodeticPoint m = new GeodeticPoint(activity.defaultSemiMajor,activity.defaultFlattening,activity.valueG,activity.valueH,activity.valueI);
                    // Same as the seven-parameter case up to here; Rotation then gets only the
                    // three shifts and four zeros.
                    activity.angleA = m.getX();
                    activity.angleB = m.getY();
                    activity.angleC = m.getZ();
                    
                    // 坐标转换
                    Rotation f = new Rotation(activity.angleA,activity.angleB,activity.angleC,activity.latitude,activity.longitude,activity.xCoord,0.0,0.0,0.0,0.0);
                    
                    activity.valueJ = f.x;
                    activity.valueK = f.y;
                    activity.valueL = f.z;
                    
                    // 待转坐标椭球参数
                    CartesianToGeodetic p = new CartesianToGeodetic(activity.valueJ,activity.valueK,activity.valueL,activity.altSemiMajor,activity.altFlattening);
                    // 待转椭球大地坐标
                    activity.valueP = p.latitude;
                    activity.valueQ = p.longitude;
                    activity.valueR = p.height;
                    
                    // 高斯投影参数
                    GaussKrugerProjection g = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                    g.forward(activity.valueP, activity.valueQ, activity.centralMeridian);
                    activity.valueM = g.x;
                    activity.valueN = g.y + activity.falseEasting;
                    activity.valueO = activity.valueR;
                }
                
                // 四参数
                if (activity.selectedFormat==3) {

                    // 坐标转换
                    CoordTransform m = new CoordTransform(activity.angleD,activity.distanceE,activity.latitude,activity.longitude,activity.yCoord,activity.scaleFactor);

                    // Gauss input needs no source projection: CoordTransform is applied to the
                    // entered x and y with falseEasting still in y. The source geodetic and X/Y/Z
                    // fields are left untouched.
                    activity.valueM = m.x;
                    activity.valueN = m.y;
                    activity.valueO = activity.distanceF;
                    
                    // 待转椭球高斯投影反算参数
                    GaussKrugerProjection n = new GaussKrugerProjection(activity.altSemiMajor,activity.altFlattening);
                    
                    // 待转椭球大地坐标
                    activity.valueP = n.inverseLatitude(activity.valueM,activity.valueN-activity.falseEasting);
                    activity.valueQ = n.inverseLongitude(activity.valueM,activity.valueN-activity.falseEasting,activity.centralMeridian);
                    activity.valueR = activity.valueO;
                    
                    // 待转椭球大地坐标系反算参数
                    GeodeticPoint i = new GeodeticPoint(activity.altSemiMajor,activity.altFlattening,activity.valueP,activity.valueQ,activity.valueR);
                    activity.valueJ = i.getX();
                    activity.valueK = i.getY();
                    activity.valueL = i.getZ();
                }
            }
            
            // 输出结果
            // 目标坐标为空间直角坐标
            if (activity.selectedSpheroid==0){
                
                // new BigDecimal(double) holds the exact binary value, and setScale with
                // ROUND_HALF_UP rounds that value; three decimals keep millimetres of the metre
                // values.
                BigDecimal x = new BigDecimal(activity.valueJ);
                BigDecimal y = new BigDecimal(activity.valueK);
                BigDecimal z = new BigDecimal(activity.valueL);
                
                x = x.setScale(3,BigDecimal.ROUND_HALF_UP);
                y = y.setScale(3,BigDecimal.ROUND_HALF_UP);
                z = z.setScale(3,BigDecimal.ROUND_HALF_UP);
                
                // toPlainString never uses exponent notation, which toString would use for tiny
                // values such as 1E-7.
                activity.unitValue.setText("X="+x.toPlainString()+"\nY="+y.toPlainString()+"\nZ="+z.toPlainString());
            }
            
            // 目标坐标为大地坐标
            if (activity.selectedSpheroid==1){
                
                // 度
                if (activity.selectedProjection==0){
                    
                    BigDecimal b = new BigDecimal(activity.valueP);
                    BigDecimal l = new BigDecimal(activity.valueQ);
                    BigDecimal h = new BigDecimal(activity.valueR);
                    
                    // Seven decimals of a degree are about 1.1 cm along a meridian (1e-7 × roughly
                    // 111 km); heights keep four decimals.
                    b = b.setScale(7,BigDecimal.ROUND_HALF_UP);
                    l = l.setScale(7,BigDecimal.ROUND_HALF_UP);
                    h = h.setScale(4,BigDecimal.ROUND_HALF_UP);
                    
                    activity.unitValue.setText("B="+b.toPlainString()+"°\nL="+l.toPlainString()+"°\nH="+h.toPlainString());
                }
                
                if (activity.selectedProjection==1){
                    
                    CoordConverter cc = new CoordConverter();
                    
                    // formatAngle returns the finished angle text, so only the height goes through
                    // BigDecimal here.
                    String b = cc.formatAngle(activity.valueP,5);
                    String l = cc.formatAngle(activity.valueQ,5);
                    BigDecimal h = new BigDecimal(activity.valueR);
                    h = h.setScale(4,BigDecimal.ROUND_HALF_UP);
                    
                    activity.unitValue.setText("B="+b+"\nL="+l+"\nH="+h.toPlainString());
                }
                
                if (activity.selectedProjection==2){
                    
                    CoordConverter cc = new CoordConverter();
                    
                    String b = cc.formatAngleAlternate(activity.valueP,2);
                    String l = cc.formatAngleAlternate(activity.valueQ,2);
                    BigDecimal h = new BigDecimal(activity.valueR);
                    h = h.setScale(4,BigDecimal.ROUND_HALF_UP);
                    
                    activity.unitValue.setText("B="+b+"\nL="+l+"\nH="+h.toPlainString());
                    
                }
            }
            
            // 目标坐标为高斯
            if (activity.selectedSpheroid==2){
                
                BigDecimal x = new BigDecimal(activity.valueM);
                BigDecimal y = new BigDecimal(activity.valueN);
                BigDecimal h = new BigDecimal(activity.valueO);
                
                // Gauss values are rounded to millimetres; y keeps the falseEasting added during
                // the conversion.
                x = x.setScale(3,BigDecimal.ROUND_HALF_UP);
                y = y.setScale(3,BigDecimal.ROUND_HALF_UP);
                h = h.setScale(3,BigDecimal.ROUND_HALF_UP);
                
                // Lower-case labels set the Gauss x/y/h apart from the Cartesian X/Y/Z output.
                activity.unitValue.setText("x="+x.toPlainString()+"\ny="+y.toPlainString()+"\nh="+h.toPlainString());
            }
        
        } else {
            // 未输入坐标时
            Toast.makeText(activity, "请输入源坐标！", Toast.LENGTH_LONG).show();
        }
        
        }
}
