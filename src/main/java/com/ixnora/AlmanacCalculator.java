/*
 * Computes the edge coordinates, in arc-seconds, of nested map sheets from their 1-based sheet
 * numbers. A zone spans 14400 seconds of latitude by 21600 of longitude. Each finer method starts
 * from a coarser sheet's corner and steps inside it on a row-major grid, where row =
 * (index-1)/columns and column = (index-1)%columns. Latitude steps down from the zone's upper edge
 * (zone*14400) and longitude steps east from its western edge, so each latitude and longitude pair
 * is the sheet's high-latitude, western corner.
 */
package com.ixnora;

import android.util.Log;

public class AlmanacCalculator {

	public int zoneBaseLatitudeSeconds(int x)
	{
		int latitudeBase=0;
		
		latitudeBase=x*14400;
		
		return latitudeBase;
	}
	
	/**
	 * Rows of a 2-by-2 grid are 7200 seconds high. For zone 2 with band2Index 3 the row is
	 * (3-1)/2=1, which gives 28800-7200=21600.
	 */
	public int latitudeSeconds(int zoneIndex,
											int band2Index)
	{
		int seconds=0;
		
		seconds=zoneBaseLatitudeSeconds(zoneIndex)
				-(int)(band2Index-1)/2*7200;
		
		Log.i("50w纬度秒",String.valueOf(seconds));
		
		return seconds;
	}
	
	public int latitudeSubSeconds(int zoneIndex,
				int band2Index,int band4Index)
	{
		int seconds=0;
		
		seconds=latitudeTwelfthSeconds(zoneIndex, band2Index)
				-(int)(band4Index-1)/2*600;
		
		return seconds;
	}
	
	public int latitudeSubSubSeconds(int zoneIndex,
				int band2Index,int band4Index,int spec)
	{
		int seconds=0;
		
		seconds=latitudeSubSeconds(zoneIndex, band2Index,
									band4Index)-(int)(spec-1)/2*300;
		
		return seconds;
	}
	
	public int zoneBaseLongitudeSeconds(int x)
	{
		int longitudeBase=0;
		
		// Longitude zone 31 starts at 0 seconds and zone 32 starts at 21600.
		longitudeBase=(x-31)*21600;
		
		return longitudeBase;
	}
	
	public int longitudeSeconds(int zoneIndex,int band4Index)
	{
		int seconds=0;
		
		// Columns of the same 2-by-2 grid are 10800 seconds wide, so band4Index 2 or 4 adds 10800
		// and 1 or 3 adds nothing.
		seconds=zoneBaseLongitudeSeconds(zoneIndex)
				+(int)(band4Index-1)%2*10800;
		
		Log.i("50w经度秒",String.valueOf(seconds));
		
		return seconds;
	}
	
	public int longitudeSubSeconds(int zoneIndex,
			int band2Index,int band4Index)
	{
		int seconds=0;
		
		seconds=longitudeTwelfthSeconds(zoneIndex, band2Index)
				+(int)(band4Index-1)%2*900;
		
		return seconds;
	}
	
	public int longitudeSubSubSeconds(int zoneIndex,
				int band2Index,int band4Index,int spec)
	{
		int seconds=0;
		
		seconds=longitudeSubSeconds(zoneIndex, band2Index,band4Index)
				+(int)(spec-1)%2*450;
		
		return seconds;
	}
	
	public int latitudeBandSeconds(int zoneIndex,
			int titleIndex)
	{
		int seconds=0;
		
		seconds=zoneBaseLatitudeSeconds(zoneIndex)
		-(int)(titleIndex-1)/4*3600;
		
		return seconds;
	}
	
	public int latitudeEighthSeconds(int band1Index,
							int band2Index,int band4Index)
	{
		int seconds=0;
		
		seconds=latitudeTwelfthSeconds(band1Index, band2Index)
				-(int)(band4Index-1)/8*150;
		
		return seconds;
	}
	
	public int latitudeSixteenthSeconds(int band1Index,
			int band2Index,int band4Index,int spec)
	{
		int seconds=0;
		
		seconds=latitudeEighthSeconds(band1Index,band2Index,
												band4Index)
				-(int)(spec-1)/2*75;
		
		return seconds;
	}
	
	public float longitudeSixteenthSeconds(int band1Index,
												int band2Index,
												int band4Index,
												int spec)
	{
		float seconds=0;
		
		// The half-width step 112.5 is not a whole number, so the sum is done in double and
		// narrowed to float. For example, spec 2 adds 112.5 to the eighth-cell edge.
		seconds=(float)(longitudeEighthSeconds(band1Index,band2Index,band4Index)
				+(int)(spec-1)%2*112.5);
		
		return seconds;
	}
	
	public int longitudeQuarterSeconds(int band1Index,
												int band4Index)
	{
		int seconds=0;
		
		seconds=zoneBaseLongitudeSeconds(band1Index)
				+(int)((band4Index-1)%4)*5400;
		
		return seconds;
	}
	
	public int longitudeEighthSeconds(int band1Index,
					int band2Index,int band8Index)
	{
		int seconds=0;
		
		seconds=longitudeTwelfthSeconds(band1Index,band2Index)
				+(int)((band8Index-1)%8)*225;
		
		return seconds;
	}
	
	/**
	 * Uses a 12-by-12 grid of 1200-by-1800-second cells. Spec 14 gives row 13/12=1 and column
	 * 13%12=1, which is 1200 below the zone top and 1800 east of its western edge.
	 */
	public int latitudeTwelfthSeconds(int titleIndex,
															int spec)
	{
		int seconds=0;
		
		seconds=zoneBaseLatitudeSeconds(titleIndex)
		-(int)(spec-1)/12*1200;
		
		return seconds;
	}
	
	public int longitudeTwelfthSeconds(int titleIndex,
											int spec)
	{
		int seconds=0;
		
		seconds=zoneBaseLongitudeSeconds(titleIndex)
				+(int)(spec-1)%12*1800;
		
		return seconds;
	}
	
}
