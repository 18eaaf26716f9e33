/*
 * Puts point markers and their GP-numbered text labels on the 3D map's layers. refreshLayers
 * clears both layers and rebuilds them from the database through PointLoader. addMarker draws one
 * newly saved point without reloading, using the same shift, projection and styles. The projection
 * field is overwritten by each addMarker call.
 */
package com.selnevio.points;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixnora.R;
import com.ixreno.CoordinateConverter;
import com.ixreno.MapOffsetChecker;
import com.renvinor.MapView;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.Marker;
import com.renvinor.geometry.Text;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;
import com.renvinor.style.MarkerStyle;
import com.renvinor.style.TextStyle;
import com.renvinor.ui.DefaultLabel;
import com.renvinor.utils.UnscaledBitmapLoader;
import com.renvinor.vectorlayers.MarkerLayer;
import com.renvinor.vectorlayers.TextLayer;

import java.util.ArrayList;

/**
 * 3D地图中的GIS点标注
 */
public class PointOverlayBuilder {
	Context context;
	Projection projection;

	public PointOverlayBuilder(Context context) {
		this.context = context;
	}

	// 用于显示地图中gis标注
	public void refreshLayers(MapView mapView, MarkerLayer markerLayer, TextLayer textLayer) {
		// Clear the marker layer.
		markerLayer.clear();

		// Clear the text layer.
		textLayer.clear();

		// 从SQlite数据库中读取点数据
		PointLoader pointLoader = new PointLoader(context);
		// 生成Marker列表
		ArrayList<Marker> markers = pointLoader.createMarkers(mapView);
		// 生成文本列表
		ArrayList<Text> texts = pointLoader.createTexts(mapView);
		// 将点和文本添加到各自篮子中
		for (int i = 0; i < markers.size(); i++) {
			// Markers and texts are paired by index, which relies on PointLoader returning both
			// lists at the same length. A shorter text list would throw an index error here.
			markerLayer.add(markers.get(i));
			textLayer.add(texts.get(i));
		}

	}

	// 在3D地图中添加标注
	public void addMarker(MapView mapView, MarkerLayer markerLayer,
			TextLayer textLayer, String title, double lat, double lng,
			String time, int index) {
		double latitude, longitude;
		// 判断当前使用地图类型
		MapOffsetChecker checker = new MapOffsetChecker(context);
		// Same choice as in PointLoader: on a shifted map, the GPS position is converted first.
		if (checker.isMapOffset()) {
			double[] point = new double[2];
			CoordinateConverter gpsConv = new CoordinateConverter();
			gpsConv.convertGpsToAMap(lat, lng, point);
			latitude = point[0];
			longitude = point[1];
		} else {
			latitude = lat;
			longitude = lng;
		}
		try {
			projection = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			projection = new EPSG3857();
		}
		// fromWgs84 takes longitude first. The EPSG:3857 fallback covers any failure while reading
		// the base layer's projection.
		MapPos pos = projection.fromWgs84(longitude, latitude);

		String labelText = context.getString(R.string.gis_title) + ":" + title;
		// The label body is the caller's string as given; AddPointConfirmListener passes its
		// device string here.
		String desc = time;
		DefaultLabel label = new DefaultLabel(labelText, desc);

		// Marker and text styles match those PointLoader uses, so added and reloaded points look
		// alike.
		Bitmap markerBitmap = UnscaledBitmapLoader.decodeResource(context
				.getResources(), R.drawable.blue_spot);
		MarkerStyle markerStyle = MarkerStyle.builder()
				.setBitmap(markerBitmap).setSize(.5f).setColor(Color.WHITE)
				.build();
		// Marker对象
		markerLayer.add(new Marker(pos, label, markerStyle, null));

		// 构建文本
		TextStyle textStyle = TextStyle.builder().setSize(36)
				.setAllowOverlap(true).setOrientation(2)
				.setAnchorX(1f).setColor(Color.BLACK).setOffset3DZ(0.01f)
				.build();
		// 标注文本
		textLayer.add(new Text(pos, "  GP" + index + ":" + title,
				textStyle, null));
	}

}
