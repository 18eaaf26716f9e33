/*
 * Imports a waypoint file off the UI thread and reports to RouteManager only through numbered
 * messages. doInBackground passes the file name to importFile, which calls WayPointImporter.
 * onPostExecute then sends message 4 on the UI thread whatever the outcome. Each overridden
 * AsyncTask callback only forwards to its helper method or to the superclass.
 */
package com.ixnora;

import android.os.AsyncTask;
import android.util.Log;

import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("unchecked")
class RouteImportTask extends AsyncTask<String, Integer, String>{
	final RouteManager routeManager;
	RouteImportTask(RouteManager routeManager){
		this.routeManager=routeManager;
	}
	

	//后台耗时计算
	protected String importFile(String... params) {			
		// Message 3 marks the start; message 5 is sent only when the importer returns true, and
		// message 6 when it fails.
		routeManager.sendMessage(3);//准备导入航点文件，开始了
		// Only the first parameter is used, as the file name, so execute must be given at least
		// one.
		String fileName=params[0];
		try {
			if (new WayPointImporter(routeManager).importFile(fileName))
				routeManager.sendMessage(5);//航点文件导入完毕				
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			Log.e("AutoImportWpt", "AutoImportWpt Error");
			routeManager.sendMessage(6);//航点文件导入出错
		}
		// This text is handed unchanged to onPostExecute and from there to showImportResult.
		return "执行完毕";
	}

	//结果显示
	protected void showImportResult(String result) {
		routeManager.sendMessage(4);//航点导入结束
		super.onPostExecute(result);
	}

	//进度条值
	protected void reportProgress(Integer... progress) {
		if (!isCancelled()) {
			super.onProgressUpdate(progress);
		}
	}

	//后台计算线程
	@Override
	protected String doInBackground(String... params) {
		return importFile(params);
	}

	@Override//Integer... 相当于Integer[]
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}

	@Override
	protected void onPostExecute(String result) {
		showImportResult(result);
	}

	@Override
	protected void onCancelled() {
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
