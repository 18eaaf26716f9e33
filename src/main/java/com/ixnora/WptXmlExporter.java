/*
 * Exports the rows of a table in the app's Param.db database to an XML file under the external
 * storage directory. exportToFile opens a buffered output stream and calls writeDocument.
 * writeDocument queries the table through queryTable and groups consecutive rows that share a
 * coordinate format code into gisdata elements, and writeWaypoint turns each row into one wpt
 * element. queryTable opens the database into the shared database field, and writeDocument closes
 * it after the cursor, so the two run in that order.
 */
package com.ixnora;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Xml;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * 导出Wpt文件
 */
public class WptXmlExporter {
	/**
	 * Used to open the database, resolve string resources and show toasts. coordFormatCode also
	 * reads R.string.unit4 through it.
	 */
	Context context;

	public WptXmlExporter(Context context) {
		this.context = context;
	}

	/**
	 * 创建（如不存在）并查询表
	 * 
	 * @param tableName
	 */
	private Cursor queryTable(String tableName) {
		// The plain CREATE TABLE throws once the table exists. That exception is swallowed, so the
		// statement only has an effect on the first export for a given table.
		String createTable = "CREATE TABLE " + tableName
				+ " (_id INTEGER PRIMARY KEY,Title TEXT,positiontype TEXT,"
				+ "tb TEXT,tl TEXT,x1 TEXT,x2 TEXT,x3 TEXT,y1 TEXT,y2 TEXT,"
				+ "y3 TEXT,posx TEXT,posy TEXT)";

		this.database = this.context.openOrCreateDatabase("Param.db",
				Context.MODE_PRIVATE, null);
		try {
			this.database.execSQL(createTable);
		} catch (Exception ex) {
		}

		// The query passes no selection and no ordering, so every row is returned in the
		// database's own order.
		return this.database.query(tableName, new String[] { "_id", "Title",
				"positiontype", "tb", "tl", "x1", "x2", "x3", "y1", "y2", "y3",
				"posx", "posy" }, null, null, null, null, null);
	}

	/**
	 * Set by queryTable and closed at the end of writeDocument. It is null before the first query.
	 */
	private SQLiteDatabase database = null;

	/**
	 * 写入操作
	 * 
	 * @param fileName
	 * @param tableName
	 * @param serializer
	 * @throws IOException
	 */
	private XmlSerializer writeDocument(String fileName, String tableName,
			XmlSerializer serializer) throws IOException {
		// isFirst stays true until a group opens, so no closing gisdata tag is written before the
		// first group or for an empty table.
		boolean isFirst = true;

		serializer.startDocument("UTF-8", true);
		serializer.text("\n");
		serializer.startTag("", "gis");
		serializer.text("\n");

		// 6 matches none of the codes 0 to 5 that coordFormatCode returns, so the first row always
		// opens a new group.
		int i = 6;
		Cursor cursor = queryTable(tableName);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// Any exception while handling a row is swallowed and the loop moves on to the
					// next row. This includes a null positiontype reaching equals in
					// coordFormatCode.
					try {
						int tablePostion = cursor.getColumnIndex("positiontype");
						String tablePositionString = cursor
								.getString(tablePostion);
						int j = coordFormatCode(tablePositionString);

						// Example: rows with codes 0, 0, 2 give one gisdata with type 0 and two
						// wpt elements, then a second gisdata with type 2 and one wpt. A code that
						// reappears after a different one opens a separate group.
						if (i == j) {
							writeWaypoint(cursor, serializer, i);
						} else {
							if (isFirst) {
								isFirst = false;
							} else {
								serializer.endTag("", "gisdata");
								serializer.text("\n");
							}

							// the new format is remembered even if writing its group fails
							try {
								serializer.text("\n");
								serializer.startTag("", "gisdata");
								serializer.text("\n");
								serializer.startTag("", "type");
								serializer.text(j + "");
								serializer.endTag("", "type");
								serializer.text("\n");
								writeWaypoint(cursor, serializer, j);
							} finally {
								i = j;
							}
						}
					} catch (Exception ex) {
					}
				} while (cursor.moveToNext());
			}
			cursor.close();

		}

		// Closes the last open group. The two newlines and the closing gis tag are written even
		// when the table is empty.
		if (!isFirst)
			serializer.endTag("", "gisdata");
		serializer.text("\n");
		serializer.text("\n");
		serializer.endTag("", "gis");
		// The database opened by queryTable is closed only after the cursor has been closed.
		this.database.close();
		serializer.endDocument();
		return serializer;
	}

	/**
	 * 选择什么坐标系写入对应操作：对应的代码
	 * 
	 * @param cursor
	 * @param serializer
	 * @param posType
	 * @throws IOException
	 */
	private void writeWaypoint(Cursor cursor, XmlSerializer serializer,
			int posType) throws IOException {
		// All six coordinate columns are read for every row. posType decides which of them appear
		// in the output.
		String title = cursor
				.getString(cursor.getColumnIndex("Title"));

		String x1 = cursor.getString(cursor.getColumnIndex("x1"));
		String x2 = cursor.getString(cursor.getColumnIndex("x2"));
		String x3 = cursor.getString(cursor.getColumnIndex("x3"));
		String y1 = cursor.getString(cursor.getColumnIndex("y1"));
		String y2 = cursor.getString(cursor.getColumnIndex("y2"));
		String y3 = cursor.getString(cursor.getColumnIndex("y3"));

		serializer.startTag("", "wpt");
		// A posType outside 0 to 5 keeps this default and writes ,,, as the wpt text.
		String result = ",,,";

		switch (posType) {
		case 0:
			// Example: title A, x1 30.5 and y1 114.2 give A,30.5°,114.2°,0. Every format ends with
			// a literal 0.
			result = title + "," + x1 + "°," + y1 + "°,0";
			break;
		case 1:
			result = title + "," + x1 + "°" + x2 + "'," + y1 + "°" + y2 + "',0";
			break;
		case 2:
			result = title + "," + x1 + "°" + x2 + "'" + x3 + "\"," + y1 + "°"
					+ y2 + "'" + y3 + "\",0";
			break;
		case 3:
			result = title + "," + x1 + "," + y1 + "," + "0";
			break;
		case 4:
			result = title + "," + x1 + "," + y1 + "," + "0";
			break;
		case 5:
			// Code 5 writes y1 before x1, the reverse of codes 3 and 4.
			result = title + "," + y1 + "," + x1 + "," + "0";
			break;
		}
		serializer.text(result);
		serializer.endTag("", "wpt");
		serializer.text("\n");
	}

	/**
	 * 获取坐标格式对应的代码
	 * 
	 * @param arg
	 */
	private int coordFormatCode(String arg) {
		// Any label that matches none of the six strings yields 0, the same code as the first
		// format.
		int i = 0;

		if (arg.equals("坐标格式 DD.DDDDDDD°")) {
			i = 0;
		} else if (arg.equals("坐标格式 DD°MM.MMM'")) {
			i = 1;
		} else if (arg.equals("坐标格式 DD°MM'SS.S\"")) {
			i = 2;
		} else if (arg.equals("坐标格式 高斯三度带投影")) {
			i = 3;
		} else if (arg.equals("坐标格式 高斯六度带投影")) {
			i = 4;
		} else if (arg.equals("坐标格式 " + context.getString(R.string.unit4))) {
			i = 5;
		}

		return i;
	}

	/**
	 * 执行操作的
	 * 
	 * @param folderName
	 * @param fileName
	 */
	public void exportToFile(String folderName, String fileName) {
		// folderName becomes the output file name inside lannerix/ExportWpt, and fileName is
		// passed on as the table to read.
		File extStorage = Environment.getExternalStorageDirectory();
		String sdState = android.os.Environment.getExternalStorageState();

		// When external storage is not mounted, nothing is written and no message is shown.
		if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
			File exportDir = new File(extStorage + "/lannerix/ExportWpt");
			File exportFile = new File(extStorage + "/lannerix/ExportWpt/"
					+ folderName);
			// mkdirs creates the whole ExportWpt directory chain. It is skipped when the target
			// file already exists.
			if (!exportFile.exists())
				exportDir.mkdirs();

			XmlSerializer serializer;

			try {
				serializer = Xml.newSerializer();
				FileOutputStream fileStream = new FileOutputStream(extStorage
						+ "/lannerix/ExportWpt/" + folderName);
				BufferedOutputStream bufStream = new BufferedOutputStream(
						fileStream, 65536);
				// The inner finally closes both streams even if writing fails. Closing the
				// buffered stream flushes its 65536-byte buffer to the file.
				try {
					serializer.setOutput(bufStream, "UTF-8");

					// 写文档
					writeDocument(folderName, fileName, serializer);
				} finally {
					bufStream.close();
					fileStream.close();
				}

				// The success toast is reached only when no exception escapes the writing and
				// closing steps.
				Toast.makeText(this.context, this.context.getString(R.string.exportMsg),
						Toast.LENGTH_SHORT).show();
			} catch (IllegalArgumentException e) {
				// Failures are only printed, and the user sees no toast for them.
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
