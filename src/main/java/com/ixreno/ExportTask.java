/*
 * AsyncTask that exports a stored track as GPX or KML off the UI thread. It reports state 1 to the
 * owning TrackerRecord when the work starts and state 2 from onPostExecute.
 */
package com.ixreno;

import android.os.AsyncTask;

//导出线程
class ExportTask extends AsyncTask<String, Integer,String> {
	final TrackerRecord outer;

	ExportTask(TrackerRecord outer){
		this.outer = outer;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	 
	/**
	 * params must hold, in order, the load path, the extension, the save name and a flag where
	 * only the exact string "true" selects WGS output.
	 */
	protected String runExport(String...params) {
		outer.updateTaskState(1);
		
		String load_path = params[0];
    	String extension = params[1];
    	String save_name = params[2];
    	boolean is_wgs = false;
    	if(params[3].equals("true")){
    		is_wgs = true;
    	}
		
		// Only the exact ".gpx" selects GPX; any other extension, in any case, goes to KML.
		if(extension.equals(".gpx")){
			GpxExporter exporter = new GpxExporter(outer);
			exporter.exportTrack(load_path + extension, "tracker" + save_name, is_wgs);
		}else{
			KmlExporter exporter = new KmlExporter(outer);
			exporter.exportTrack(load_path + extension, "tracker" + save_name, is_wgs);
		}
		
		return "执行完毕";
	}
	 
	/**
	 * After cancellation, progress is no longer passed to the base class.
	 */
	protected void onExportProgress(Integer... progress) {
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
		onExportFinished(result);
	}

	protected void onExportFinished(String result) {
		outer.updateTaskState(2);
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(String... params) {
		return runExport(params);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onExportProgress(values);
	}

}
