/*
 * AsyncTask that imports the GPX or KML file named by the owner's importPath off the UI thread. It
 * reports state 3 at start and state 4 from onPostExecute.
 */
package com.ixreno;

import android.os.AsyncTask;


import org.xmlpull.v1.XmlPullParserException;

//导入线程
class ImportTask extends AsyncTask<String, Integer,String> {
	final TrackerRecord outer;

	ImportTask(TrackerRecord outer){
		this.outer = outer;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	 
	protected String runImport(String...params) {
		outer.updateTaskState(3);
		
		// params[0] is the save name, and params[1] must be exactly "true" to treat the input as
		// WGS coordinates.
		String save_name = params[0];
    	boolean is_wgs = false;
    	if(params[1].equals("true")){
    		is_wgs = true;
    	}
		
		//读取文本内容
		if(outer.importPath.toLowerCase().endsWith(".gpx")){
			GpxImporter importer = new GpxImporter(outer);
			try {
				importer.importGpx(outer.importPath, save_name, is_wgs);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}else if(outer.importPath.toLowerCase().endsWith(".kml")){
			KmlImporter importer = new KmlImporter(outer);
			try {
				importer.importKml(outer.importPath, save_name, is_wgs);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}
		
		return "执行完毕";
	}
	 
	protected void onImportProgress(Integer... progress) {
		if (!this.isCancelled()) {
			super.onProgressUpdate(progress);
		}
	}

	@Override
	protected void onCancelled() {
		;
	}
	    
	@Override  
	protected void onPostExecute(String result) {
		onImportFinished(result);
	}

	protected void onImportFinished(String result) {
		outer.updateTaskState(4);
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(String... params) {
		return runImport(params);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onImportProgress(values);
	}

}
