/*
 * Exports the activity's pending GIS data off the UI thread. doInBackground posts code 7 to the
 * activity's handler and runs GisExporter on pendingPath over rangeStart to rangeEnd, then
 * onPostExecute posts code 8. Those fields must be set before execute.
 */
package com.selnevio.points;

import android.os.AsyncTask;

	class ExportTask extends AsyncTask<String, Integer, String> {
		final GisActivity activity;

		ExportTask(GisActivity a) {
			super();
			activity = a;
		}

		protected String doInBackground(String... params) {

			activity.postMessage(7);

			GisExporter exporter = new GisExporter(
					activity.context);
			exporter.exportGis(activity.pendingPath, activity.rangeStart,
					activity.rangeEnd);

			return "执行完毕";
		}

		protected void onCancelled() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String result) {

			activity.postMessage(8);
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			if (!isCancelled()) {
				super.onProgressUpdate(progress);
			}
		}

	}
