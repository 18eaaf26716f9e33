/*
 * Holds four parallel 56-entry tables that the constructor parses from comma-separated strings
 * returned by DesCipher.decrypt: two key columns and two value columns. interpolate takes a point
 * (LA, LO) and picks neighbouring integer grid points, which lookup finds by exact key match. It
 * interpolates valuesA linearly along LA and valuesB along LO, and stores the results for
 * getResultA and getResultB. lookup reports only through the shared fields valueA and valueB, so
 * each call is preceded by setting both to -1, which doubles as the not-found marker.
 */
package com.ixnora;

public class LookupInterpolator {

  /**
   * Row i of xKeys and yKeys is the key pair for row i of valuesA and valuesB.
   */
  double[] xKeys = new double[56];
    double[] yKeys = new double[56];
    double[] valuesA = new double[56];
    double[] valuesB = new double[56];

    /**
     * Both results stay -1 until interpolate succeeds. A later failed lookup sets them back to -1.
     */
    double resultA = -1;
    double resultB = -1;
    
    /**
     * Output slots for lookup; a call that finds no row leaves them unchanged.
     */
    public double valueA = 0;
    public double valueB = 0;

    
    public LookupInterpolator() {
    	
        super();
        DesCipher c = new DesCipher();
        String var = "";
        
        var = DesCipher.decrypt("xW/L0D5E7jwSfVGvLdWsgcNYJiU3pYJM0zV3A8/qrO9J9QNEUjHE0OMUc3sWpuSPVEP3lFRb1yoDY3aZFpKF8Y+8vKXCa5r2Pk32K1NSIGYwrchhrD6QzAH3+jm1TcR4cbY6LQbNaQqEusTGG0T5g1pnT8w+1G21XeC0YJi03i6gyrnP+sDugIoG1lvAZndsCt/5Y6fIJD/uP/VTslYUnTllCCPt04CJ");
        
        String var2 = "";
        var2 = DesCipher.decrypt("rmAgcWVOiiHt2zradb6+36oWHAoJpblFOffGkNnqpc+uYCBxZU6KIe3bOtp1vr7fqhYcCgmluUU598aQ2eqlz65gIHFlTooh7ds62nW+vt+qFhwKCaW5RTn3xpDZ6qXPrmAgcWVOiiHt2zradb6+36oWHAoJpblFOffGkNnqpc+uYCBxZU6KIe3bOtp1vr7fqhYcCgmluUU598aQ2eqlz65gIHFlTooh7ds62nW+vt+qFhwKCaW5RTn3xpDZ6qXPrmAgcWVOiiHt2zradb6+36oWHAoJpblFifdlakUgCMI=");
        
        String var3 = "";
        var3 = DesCipher.decrypt("4PmDZjCz8sE75izKpYOqHuR0oDPzICS4t9M5QGpHZiuNEWalgdIv3HRZVlopfWEd2MAjdCYuZzVObIAIh201j1oTwRtFCnmF4QmRv8vBYm/zcekX2xz2ugVHkbQyZhSEmiUmg4V+bpj2ouCmL/DFkMfiWvDaapnEzJxwLrG/zGQvW27Adoc584X2QfjOuekunJjSWovZy7i7NCy5iW6DfWBaxc8f2Yl0ZPUgSAHMxa67uUqscjUD1uqrUqenqq9p6YdzfVBgynKcdObba6rgMiCSlxgJH9yGJwZEy2S6dXYLjtmU7OIG3K/OC17RRq1pKssPEg7NdFA1YOhFMJLozdNubHkxCThqAuVfZ5B1pxYtt/Fv8ABL6VjW0DFndjQbuD7HQS7CxpTEOTFjaYT8nxG3M0iecJsnKBKDlXEnoHQS4G4YYxFOl1BVuDY0h90IaM5Lx6PkUd8we9sFf39MIQjNDFp4XpuSuNYZKro8vgw202zrDPf5hWTZh03FmhweCPpC095mBoBXgurQya5K4if/+9aRBaxaqAk56pfWMyMoB0oeX6eLVn9P0EnNpDPIUwDxBtNhYlQnDB/xWiTmTv/9s7vbw0IT+SBM6T39uE8IUYlVAy9L3Fj1SP2T5+c5bPGKiTunijT4Rgu7ivEue70nEMQcYcfg");
        
        String var4 = "";
        var4 = DesCipher.decrypt("PyHNSboe8tXwPuanHb/+C4hnJXmXGXo8YTicdJgiVNmlhjdNyWTegGblN76rGnZ1C0KqIg9hocDzjMDsHJHMN/ivyj5hNfpk7euTMOz4tQc/Ic1Juh7y1fA+5qcdv/4L8Uak4iAXSRZhOJx0mCJU2aWGN03JZN6AZuU3vqsadnUT/rfLgh3WqIJ2S+iD6umt+K/KPmE1+mTt65Mw7Pi1Bz8hzUm6HvLV+X/8le4rwNzxRqTiIBdJFmE4nHSYIlTZpYY3Tclk3oBm5Te+qxp2dRP+t8uCHdaognZL6IPq6a22sF8qrsyAZu3rkzDs+LUHPyHNSboe8tX5f/yV7ivA3Phbn+bzTNZlEI4UJnKN98ylhjdNyWTegGblN76rGnZ1E/63y4Id1qgy2x7lcHjE4bawXyquzIBmXMh3xajng2A/Ic1Juh7y1V6qxSCBkXJ7+Fuf5vNM1mX0VygZAm2tN+XiyEL3XM7lZuU3vqsadnUT/rfLgh3WqDTMMBRlj1bFfoa4Zp76BcdcyHfFqOeDYD8hzUm6HvLVXqrFIIGRcnto6WTnDnUlfvRXKBkCba03Yo/Lp5qKEytm5Te+qxp2dQqpVFhusa6+NMwwFGWPVsVgA4u5TQRkEdE7w2sx3bXfPyHNSboe8tVeqsUggZFye2jpZOcOdSV+7BXKz+sAkmRij8unmooTK2blN76rGnZ17OlAaHrUL500zDAUZY9WxWADi7lNBGQRs+w6dHgGy7I=");
        
        // Each split must give at least 56 fields, or the loop throws
        // ArrayIndexOutOfBoundsException; extra fields are ignored. A field that is not a number
        // throws NumberFormatException.
        String[] qa = var.split(",");
        for(int i = 0; i < 56; i++){
            xKeys[i] = Double.valueOf(qa[i]);
        }
        qa = var2.split(",");
        for(int i = 0; i < 56; i++){
            yKeys[i] = Double.valueOf(qa[i]);
        }
        qa = var3.split(",");
        for(int i = 0; i < 56; i++){
            valuesA[i] = Double.valueOf(qa[i]);
        }
        qa = var4.split(",");
        for(int i = 0; i < 56; i++){
            valuesB[i] = Double.valueOf(qa[i]);
        }
    }

    // 先找到第一个x匹配的位置，再从该位置起找y匹配的项
    private void lookup(int x, int y){
        // Finds the first row whose xKeys equals x exactly; the int is compared as a double.
        int index = -1;
        for (int i = 0, j = xKeys.length; i < j; i++) {
            if(xKeys[i] == x){
            	index = i;
                break;
            }
        }

        if(index!=-1) {
            // The y search starts at the first x match and runs to the end of the table without
            // checking x again, and it takes the first row whose y matches.
            for (int i = index, j = yKeys.length; i < j; i++) {
                if (yKeys[i] == y) {
                    valueA = valuesA[i];
                    valueB = valuesB[i];
                    return;
                }
            }
        }
    }

    public double getResultA() {
        return resultA;
    }

    public void interpolate(double LA, double LO){
        //求A
        //求x1y1与x2y2数据
        int x1 = 0, y1 = 0;
        int x2 = 0, y2 = 0;
        double r1 = -1;
        double r2 = -1;
        double r3;

        // The (int) cast truncates toward zero. LA=30.7 gives x1=30 and x2=31, while LA=-30.7
        // gives x1=-30 and x2=-29.
        x1 = (int)LA;
        x2 = (int)LA + 1;
        y1 = (int)LO;
        y2 = (int)LO + 1;

        // A point above the cell's LO midpoint uses the upper pair, y2; a point at or below it
        // uses y1. For example, LO=120.6 gives a midpoint of 120.5, so y2=121 is used.
        if ((LO - (y1+y2)*0.5) > 0){
            //上两点
            valueA = -1;
            valueB = -1;
            lookup(x1, y2);
            r1 = valueA;

            valueA = -1;
            valueB = -1;
            lookup(x2, y2);
            r2 = valueA;

            // Both neighbours must be positive. A missing row leaves -1, and a stored zero or
            // negative value also fails this test.
            if (r1 > 0 && r2 > 0) {
                // x2-x1 is always 1, so this is r1+(r2-r1)*(LA-x1). For example, r1=10, r2=12 and
                // LA=30.25 give 10.5.
                r3 = (r2 - r1) * (LA - x1) / (x2 - x1);
                r3 += r1;
                resultA = r3;
            }else {
                resultA = -1;
            }
        }else {
            //下两点
            valueA = -1;
            valueB = -1;
            lookup(x1, y1);
            r1 = valueA;

            valueA = -1;
            valueB = -1;
            lookup(x2, y1);
            r2 = valueA;

            if (r1 > 0 && r2 > 0) {
                r3 = (r2 - r1) * (LA - x1) / (x2 - x1);
                r3 += r1;
                resultA = r3;
            }else {
                resultA = -1;
            }
        }


        //求B
        x1 = (int)LA;
        x2 = (int)LA + 1;
        y1 = (int)LO;
        y2 = (int)LO + 1;
        // For B, the pair is chosen by LA: above the cell's LA midpoint it uses the x2 column,
        // otherwise x1, and the value is then interpolated along LO.
        if ((LA - (x1 + x2)*0.5) > 0) {
            //右两点
            valueA = -1;
            valueB = -1;
            lookup(x2, y1);
            r1 = valueB;
            valueA = -1;
            valueB = -1;
            lookup(x2, y2);
            r2 = valueB;
            if (r1 > 0 && r2 > 0) {
                // Same linear step along LO; y2-y1 is 1, so LO=120.6 with r1=4 and r2=6 gives 5.2.
                r3 = (r2 - r1) * (LO - y1) / (y2 - y1);
                r3 += r1;
                resultB = r3;
            } else {
                resultB = -1;
            }
        } else {
            //左两点
            valueA = -1;
            valueB = -1;
            lookup(x1, y1);
            r1 = valueB;
            valueA = -1;
            valueB = -1;
            lookup(x1, y2);
            r2 = valueB;
            if (r1 > 0 && r2 > 0) {
                r3 = (r2 - r1) * (LO - y1) / (y2 - y1);
                r3 += r1;
                resultB = r3;
            } else {
                resultB = -1;
            }
        }


    }

	/**
	 * Returns -1 when interpolate has not run or a needed neighbour was missing or not positive.
	 */
	public double getResultB() {
		return resultB;
	}
}
