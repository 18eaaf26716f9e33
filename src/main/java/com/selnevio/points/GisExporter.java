/*
 * Writes the point table's rows as an XML document to a file under lannerix/ExportGis on external
 * storage. exportGis checks that storage is mounted, opens a buffered stream and hands a
 * serializer to writeXml. writeXml emits a gis and gisdata root, one type element and one wpt
 * element per convertible point. PositionDisplay converts each point to the requested format and
 * datum. The point database is opened and closed within writeXml, so nothing stays open between
 * exports.
 */
package com.selnevio.points;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.widget.Toast;

import com.ixnora.R;
import com.belretro.PositionDisplay;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * 导出GIS数据
 */
public class GisExporter
{
	Context context;
	
	public GisExporter(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Writes the whole document into a serializer whose output is already set. Newline text nodes
	 * between tags put each element on its own line. It returns that same serializer.
	 */
	private XmlSerializer writeXml(String saveasName,int outputFormat,int outputDatum,XmlSerializer serializer) throws IOException
	{
		serializer.startDocument("UTF-8", true);
		serializer.text("\n");
		serializer.startTag("", "gis");
		serializer.text("\n");
		serializer.startTag("", "gisdata");

		serializer.text("\n");
		serializer.startTag("", "type");
		// The .gis type codes are those that WayPointImporter reads: 1 is D°M', 2 is D°M'S".
		serializer.text((outputFormat == 1 ? 2 : outputFormat == 2 ? 1 : outputFormat)+"");
		serializer.endTag("", "type");
		
		PointDatabase gisDataBase = new PointDatabase(context);
		PositionDisplay positionDisplay =  new PositionDisplay(context,false,false);
		String[] output = new String[3];	
		Cursor cursor = gisDataBase.queryPoints();
		try {
		if (cursor != null && cursor.moveToFirst()) { // 判断游标是否为空
			do
			{
				// Coordinates are stored as text. A value Double.valueOf cannot parse throws out
				// of the loop, but the finally block still closes the cursor and database.
				double lat = Double.valueOf(cursor.getString(cursor
						.getColumnIndex("lat")));
				double lon = Double.valueOf(cursor.getString(cursor
						.getColumnIndex("lng")));
				double alt = Double.valueOf(cursor.getString(cursor
						.getColumnIndex("altitude")));
				positionDisplay.convertCoordinates(lat, lon, alt, outputFormat,
						outputDatum, output);
				String pointTitle = cursor.getString(cursor
						.getColumnIndex("title"));
				// When the converter leaves "-1000" in the first slot, the row is skipped: no wpt
				// is written and a toast is shown instead.
				if (output[0].equals("-1000"))
				{
					// ExportTask runs this off the main thread, so the toast is posted to it.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							Toast.makeText(
									context,
									context.getString(R.string.gis_title)
											+ context.getString(R.string.error3),
									Toast.LENGTH_SHORT).show();
						}
					});
				}
				else
				{
					// Each point becomes one comma-joined line: title P1 with slots a, b and c
					// gives P1,a,b,c.
					String pointDetail = pointTitle + "," + output[0] + ","
							+ output[1] + "," + output[2];
					serializer.text("\n");
					serializer.startTag("", "wpt");
					serializer.text(pointDetail);
					serializer.endTag("", "wpt");
				}
			} while (cursor.moveToNext());
		}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			gisDataBase.closeDatabase();
		}
		serializer.text("\n");
		serializer.endTag("", "gisdata");
		serializer.text("\n");
		serializer.endTag("", "gis");
		serializer.endDocument();
		return serializer;
	}
	
	public void exportGis(String saveasName,int outputFormat, int outputDatum)
	{
		File sdcard = Environment.getExternalStorageDirectory();
		String state = Environment.getExternalStorageState();
		// When storage is not mounted, the method returns without writing or reporting anything.
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			File dataDirectory = new File(sdcard + "/lannerix/ExportGis");
			File gisDataFile = new File(sdcard + "/lannerix/ExportGis/"+saveasName);
			if(!gisDataFile.exists())
			{
				dataDirectory.mkdirs();
			}
			try {
				XmlSerializer serializer = Xml.newSerializer();
				FileOutputStream fos = new FileOutputStream(sdcard + "/lannerix/ExportGis/"+saveasName);
				// 64 KiB buffer. Closing bos flushes it into fos, so the file is complete only
				// once the finally block has run.
				BufferedOutputStream bos = new BufferedOutputStream(fos,65536);
				try {
					serializer.setOutput(bos,"UTF-8");
					writeXml(saveasName,outputFormat,outputDatum,serializer);
				} finally {
					bos.close();
					fos.close();
				}
			} catch (IllegalArgumentException e) {
				// Serializer and I/O failures are only printed. Callers get no signal, and a
				// partly written file can be left behind.
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}		
		}
	}
}
