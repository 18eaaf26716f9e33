/*
 * Locates a point inside the same nested sheet grid and builds the sheet labels; xCoordinate holds
 * latitude seconds and yCoordinate holds longitude seconds. Each index method divides the point's
 * offset from a containing sheet edge by the cell size and rounds up. Latitude offsets are
 * measured down from the upper edge and longitude offsets east from the western edge. Finer levels
 * chain through coarser ones: the zone, then 1200-by-1800 twelfths, then 600-by-900 sixteenths or
 * 150-by-225 eighths, then 300-by-450 and 75-by-112.5 cells. Nothing is cached, so every label
 * call recomputes all indices from the three fields set in the constructor.
 */
package com.ixnora;

import android.util.Log;

public class Angle {

float xCoordinate;
float yCoordinate;
/**
 * When true, the zone part is a number and the 2-by-2 quarter parts use four fixed characters;
 * when false, both use Latin letters.
 */
boolean numericLabels;

	public Angle(float xCoordinate, float yCoordinate,boolean numericLabels) 
	{
		
		this.xCoordinate=xCoordinate;
		this.yCoordinate=yCoordinate;
		this.numericLabels=numericLabels;
		
	}

	
	/**
	 * Upper edge of the 150-second row that holds the point inside its twelfth cell.
	 */
	public int sectorLatitudeStart()
	{
		return 
				latitudeSectorStart()-(this.latitudeEighthIndex()-1)*150;
	}
	
	public int sectorLongitudeStart()
	{
		return 
				longitudeSectorStart()+(this.longitudeEighthIndex()-1)*225;
	}
	
	
	/**
	 * Gives the row, 1 or 2, of 75-second height below sectorLatitudeStart; an offset of 100 gives
	 * ceil(1.33)=2.
	 */
	public int latitudeIndex()
	{
		int latitudeIndex;
		
		latitudeIndex
		=(int)Math.ceil((sectorLatitudeStart()-xCoordinate)/75);
		
		if((sectorLatitudeStart()-xCoordinate)%75==0)
		{
			latitudeIndex
			=(int)Math.ceil((sectorLatitudeStart()-xCoordinate-1)/75);
		}
		
		return 
				latitudeIndex;
	}
	
	public int longitudeIndex()
	{
		int longitudeIndex;
		
		// 108/0.96f is 112.5, half the 225-second eighth width. An offset on an exact multiple is
		// moved one second east, so a boundary point falls in the eastern column.
		longitudeIndex
		=(int)Math.ceil(
				(yCoordinate-sectorLongitudeStart())/(108/0.96f));
		
		if((yCoordinate-sectorLongitudeStart())%(108/0.96f)==0)
		{
			longitudeIndex
			=(int)Math.ceil(
					(yCoordinate-sectorLongitudeStart()+1)/(108/0.96f));
		}
		
		return 
				longitudeIndex;
	}
	
	/**
	 * Row-major number from 1 to 4 in a 2-by-2 grid; row 2, column 1 gives (2-1)*2+1=3.
	 */
	public int sectorIndex()
	{
		return
				(this.latitudeIndex()-1)*2+this.longitudeIndex();
				
	}
	
	public String zoneLabel()
	{
		String zoneLabel="";
		
		if(numericLabels)
		{
			zoneLabel=this.zoneIndex()+"-"
				+this.longitudeZoneIndex();
		}
		else
		{
			String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
			// Zone 1 maps to A. A zone index outside 1..26 makes substring throw
			// StringIndexOutOfBoundsException.
			zoneLabel=alphabet.substring(this.zoneIndex()-1,this.zoneIndex())
					+"-"+this.longitudeZoneIndex();
		}
		
		return 
				zoneLabel;
	}
	
	public String zoneSubLabel()
	{
		String zoneSubLabel="";
		String alphabet="ABCDEF";
		String alphabet2="";
		
		if(numericLabels)
		{
			// Quarters 1 to 4 each select one of four fixed characters; any other value leaves the
			// suffix empty, so the label ends in a dash.
			switch(subSectorIndex()-1)
			{
			case 0:
				alphabet2="甲";
				break;
			case 1:
				alphabet2="乙";
				break;
			case 2:
				alphabet2="丙";
				break;
			case 3:
				alphabet2="丁";
				break;
			}
			
			zoneSubLabel=this.zoneLabel()
					+"-"+alphabet2;
		}
		else
		{
			zoneSubLabel=this.zoneLabel()
					+"-"+alphabet.substring(this.subSectorIndex()-1,this.subSectorIndex());
		}
		
		return
				zoneSubLabel;
	}
	
	public String bandLabel()
	{
		// The band number is wrapped in square brackets after the zone label, as in A-31-[16].
		return 
				this.zoneLabel()
				+"-"+"["+this.bandIndex()+"]";
	}
	
	public String bandSubLabel()
	{
		return 
				this.zoneLabel()
				+"-"+this.twelfthIndex();
	}
	
	public String subBandLabel()
	{
		String subBandLabel="";
		String alphabet="ABCDEF";
		String alphabet2="";
		
		if(numericLabels)
		{
			switch(sixteenthIndex()-1)
			{
			case 0:
				alphabet2="甲";
				break;
			case 1:
				alphabet2="乙";
				break;
			case 2:
				alphabet2="丙";
				break;
			case 3:
				alphabet2="丁";
				break;
			}
			
			subBandLabel=this.bandSubLabel()
					+"-"+alphabet2;
		}
		else
		{
			subBandLabel=this.bandSubLabel()
					+"-"+alphabet.substring(this.sixteenthIndex()-1,this.sixteenthIndex());
		}
		
		return
				subBandLabel;
	}
	
	public String subSubBandLabel()
	{
		return
				this.subBandLabel()
				+"-"+this.cellIndex();
	}
	
	/**
	 * The eighth number is wrapped in parentheses after the twelfth-level label, as in
	 * A-31-134-(5).
	 */
	public String sectorLabel()
	{
		return 
				this.bandSubLabel()
				+"-"+"("+this.eighthIndex()+")";
	}
	
	public String sectorFullLabel()
	{
		String sectorFullLabel="";
		String alphabet="ABCDEF";
		String alphabet2="";
		
		if(numericLabels)
		{
			switch(sectorIndex()-1)
			{
			case 0:
				alphabet2="甲";
				break;
			case 1:
				alphabet2="乙";
				break;
			case 2:
				alphabet2="丙";
				break;
			case 3:
				alphabet2="丁";
				break;
			}
			
			sectorFullLabel=this.sectorLabel()
					+"-"+alphabet2;
		}
		else
		{
			sectorFullLabel=this.sectorLabel()
					+"-"+alphabet.substring(this.sectorIndex()-1,this.sectorIndex());
		}
		
		return
				sectorFullLabel;
	}
	
	
	/**
	 * Zone n covers latitudes from 14400*(n-1) up to but not including 14400*n. On an exact
	 * multiple one second is added, so x=14400 gives ceil(14401/14400)=2 and x=0 gives 1.
	 */
	int zoneIndex()
	{
		int zoneIndex;
		
		zoneIndex
		=(int)Math.ceil(xCoordinate/14400);
		
		if(xCoordinate%14400==0)
		{
			zoneIndex
			=(int)Math.ceil((xCoordinate+1)/14400);
		}
		
		return 
				zoneIndex;
	}
	
	public int longitudeZoneIndex()
	{
		int longitudeZoneIndex;
		
		// Longitude zone numbers start at 31 for 0 to 21600 seconds. A point on a boundary is
		// shifted one second east, so y=21600 gives 32.
		longitudeZoneIndex
		=(int)Math.ceil(yCoordinate/21600)+30;
		
		if(yCoordinate%21600==0)
		{
			longitudeZoneIndex
			=(int)Math.ceil((yCoordinate+1)/21600)+30;
		}
		
		return 
				longitudeZoneIndex;
	}
	
	/**
	 * Upper latitude edge of the zone, used as the origin for the zone-level latitude offsets.
	 */
	public int zoneLatitudeSeconds()
	{
		return 
				zoneIndex()*14400;
	}
	
	/**
	 * Western edge of the longitude zone; zone 31 gives 1*21600-21600=0.
	 */
	public int zoneLongitudeSeconds()
	{
		return 
				(longitudeZoneIndex()-30)*21600-21600;
	}
	
	
	
	public int latitudeSubIndex()
	{
		int latitudeBand2Index;
		
		latitudeBand2Index
		=(int)Math.ceil((zoneLatitudeSeconds()-xCoordinate)/7200);
		
		// Latitude offsets here are above zero, so on an exact multiple subtracting one second
		// keeps a boundary point in the upper row. An offset of 7200 gives ceil(7199/7200)=1.
		if((zoneLatitudeSeconds()-xCoordinate)%7200==0)
		{
			latitudeBand2Index
			=(int)Math.ceil((zoneLatitudeSeconds()-xCoordinate-1)/7200);
		}
		
		return 
				latitudeBand2Index;
	}
	
	public int longitudeSubIndex()
	{
		int longitudeBand4Index;
		
		longitudeBand4Index
		=(int)Math.ceil((yCoordinate-zoneLongitudeSeconds())/10800);
		
		// Longitude offsets are shifted one second east instead, so an offset of 10800 gives
		// column 2 and an offset of 0 gives column 1.
		if((yCoordinate-zoneLongitudeSeconds())%10800==0)
		{
			longitudeBand4Index
			=(int)Math.ceil((yCoordinate-zoneLongitudeSeconds()+1)/10800);
		}
		
		return 
				longitudeBand4Index;
	}
	
	public int subSectorIndex()
	{
		return
				(latitudeSubIndex()-1)*2+longitudeSubIndex();
				
	}
	
	public int latitudeBandIndex()
	{
		int latitudeBand4Index;
		
		latitudeBand4Index
		=(int)Math.ceil((zoneLatitudeSeconds()-xCoordinate)/3600);
		
		if((zoneLatitudeSeconds()-xCoordinate)%3600==0)
		{
			latitudeBand4Index
			=(int)Math.ceil((zoneLatitudeSeconds()-xCoordinate-1)/3600);
		}
		
		return 
				latitudeBand4Index;
	}
	
	public int longitudeBandIndex()
	{
		int longitudeBand8Index;
		
		longitudeBand8Index
		=(int)Math.ceil((yCoordinate-zoneLongitudeSeconds())/5400);
		
		if((yCoordinate-zoneLongitudeSeconds())%5400==0)
		{
			longitudeBand8Index
			=(int)Math.ceil((yCoordinate-zoneLongitudeSeconds()+1)/5400);
		}
		
		return 
				longitudeBand8Index;
	}
	
	/**
	 * Band number from 1 to 16 over a 4-by-4 grid of 3600-by-5400-second cells.
	 */
	public int bandIndex()
	{
		return
				(latitudeBandIndex()-1)*4+longitudeBandIndex();
				
	}
	
	public int latitudeTwelfthIndex()
	{
		int latitudeTwelfthIndex;
		
		latitudeTwelfthIndex
		=(int)Math.ceil((zoneLatitudeSeconds()-xCoordinate)/1200);
		
		if((zoneLatitudeSeconds()-xCoordinate)%1200==0)
		{
			latitudeTwelfthIndex
			=(int)Math.ceil((zoneLatitudeSeconds()-xCoordinate-1)/1200);
		}
		
		return 
				latitudeTwelfthIndex;
	}
	
	public int longitudeTwelfthIndex()
	{
		int longitudeTwelfthIndex;
		
		longitudeTwelfthIndex
		=(int)Math.ceil((yCoordinate-zoneLongitudeSeconds())/1800);
		
		if((yCoordinate-zoneLongitudeSeconds())%1800==0)
		{
			longitudeTwelfthIndex
			=(int)Math.ceil((yCoordinate-zoneLongitudeSeconds()+1)/1800);
		}
		
		return 
				longitudeTwelfthIndex;
	}
	
	/**
	 * For x=1000, y=2000 the point lies in zone 1 (top 14400) and longitude zone 31 (west 0). The
	 * offsets 13400 and 2000 give row ceil(11.17)=12 and column ceil(1.11)=2, so the index is
	 * (12-1)*12+2=134.
	 */
	public int twelfthIndex()
	{
		return
				(latitudeTwelfthIndex()-1)*12+longitudeTwelfthIndex();
				
	}
	
	/**
	 * Upper edge of the twelfth cell, which the sixteenth and eighth indices use as their origin.
	 */
	public int latitudeSectorStart()
	{
		return 
				zoneLatitudeSeconds()-(this.latitudeTwelfthIndex()-1)*1200;
	}
	
	public int longitudeSectorStart()
	{
		return 
				zoneLongitudeSeconds()+(this.longitudeTwelfthIndex()-1)*1800;
	}
	
	public int latitudeSixteenthIndex()
	{
		int latitudeSixteenthIndex;
		
		latitudeSixteenthIndex
		=(int)Math.ceil((latitudeSectorStart()-xCoordinate)/600);
		
		if((latitudeSectorStart()-xCoordinate)%600==0)
		{
			latitudeSixteenthIndex
			=(int)Math.ceil((latitudeSectorStart()-xCoordinate-1)/600);
		}
		
		return 
				latitudeSixteenthIndex;
	}
	
	public int longitudeSixteenthIndex()
	{
		int longitudeSixteenthIndex;
		
		longitudeSixteenthIndex
		=(int)Math.ceil((yCoordinate-longitudeSectorStart())/900);
		
		if((yCoordinate-longitudeSectorStart())%900==0)
		{
			longitudeSixteenthIndex
			=(int)Math.ceil((yCoordinate-longitudeSectorStart()+1)/900);
		}
		
		return 
				longitudeSixteenthIndex;
	}
	
	/**
	 * Splits a twelfth cell 2-by-2 into 600-by-900 quarters.
	 */
	public int sixteenthIndex()
	{
		return
				(latitudeSixteenthIndex()-1)*2+longitudeSixteenthIndex();
				
	}
	
	public int latitudeSubSectorStart()
	{
		return 
				latitudeSectorStart()-(this.latitudeSixteenthIndex()-1)*600;
	}
	
	public int longitudeSubSectorStart()
	{
		return 
				longitudeSectorStart()+(this.longitudeSixteenthIndex()-1)*900;
	}
	
	public int latitudeBandCellIndex()
	{
		int latitudeBand25KIndex;
		
		latitudeBand25KIndex
		=(int)Math.ceil((latitudeSubSectorStart()-xCoordinate)/300);
		
		if((latitudeSubSectorStart()-xCoordinate)%300==0)
		{
			latitudeBand25KIndex
			=(int)Math.ceil((latitudeSubSectorStart()-xCoordinate-1)/300);
		}
		
		Log.i("B25K",String.valueOf(latitudeBand25KIndex));
		
		return 
				latitudeBand25KIndex;
	}
	
	public int longitudeBandCellIndex()
	{
		int longitudeBand25KIndex;
		
		longitudeBand25KIndex
		=(int)Math.ceil((yCoordinate-longitudeSubSectorStart())/450);
		
		if((yCoordinate-longitudeSubSectorStart())%450==0)
		{
			longitudeBand25KIndex
			=(int)Math.ceil((yCoordinate-longitudeSubSectorStart()+1)/450);
		}
		
		Log.i("L25K",String.valueOf(longitudeBand25KIndex));
		
		return 
				longitudeBand25KIndex;
	}
	
	/**
	 * Splits a sixteenth quarter 2-by-2 into 300-by-450 cells, measured from
	 * latitudeSubSectorStart and longitudeSubSectorStart.
	 */
	public int cellIndex()
	{
		return
				(latitudeBandCellIndex()-1)*2+longitudeBandCellIndex();
				
	}
	
	public int latitudeEighthIndex()
	{
		int latitudeEighthIndex;
		
		latitudeEighthIndex
		=(int)Math.ceil((latitudeSectorStart()-xCoordinate)/150);
		
		if((latitudeSectorStart()-xCoordinate)%150==0)
		{
			latitudeEighthIndex
			=(int)Math.ceil((latitudeSectorStart()-xCoordinate-1)/150);
		}
		
		return 
				latitudeEighthIndex;
	}
	
	public int longitudeEighthIndex()
	{
		int longitudeEighthIndex;
		
		longitudeEighthIndex
		=(int)Math.ceil((yCoordinate-longitudeSectorStart())
					/(225));
		
		if((yCoordinate-longitudeSectorStart())
					%(225)==0)
		{
			longitudeEighthIndex
			=(int)Math.ceil((yCoordinate-longitudeSectorStart()+1)
					/(225));
		}
		
		return 
				longitudeEighthIndex;
	}
	
	/**
	 * Eighth number from 1 to 64 over an 8-by-8 grid of 150-by-225 cells inside the twelfth cell.
	 */
	public int eighthIndex()
	{
		return
				(latitudeEighthIndex()-1)*8+longitudeEighthIndex();
				
	}
	
}
