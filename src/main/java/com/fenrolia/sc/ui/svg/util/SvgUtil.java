package com.fenrolia.sc.ui.svg.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.Xml;

import com.fenrolia.sc.ui.svg.model.ChinaMapModel;
import com.fenrolia.sc.ui.svg.model.ProvinceModel;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the province outlines from assets/china_map.svg: the svg element's width and height give
 * the map size, and each path element one province (id, title, and a d of absolute M/L points
 * closed by Z).
 */
public class SvgUtil {

	private static final String MAP_FILE = "china_map.svg";

	private Context context;

	public SvgUtil(Context context) {
		this.context = context;
	}

	/**
	 * The map with every province, or an empty map when the file cannot be read.
	 */
	public ChinaMapModel getProvinces() {
		ChinaMapModel map = new ChinaMapModel(1, 1);
		try (InputStream in = context.getAssets().open(MAP_FILE)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("svg".equals(parser.getName())) {
					map = new ChinaMapModel(Float.parseFloat(parser.getAttributeValue(null, "width")),
							Float.parseFloat(parser.getAttributeValue(null, "height")));
				} else if ("path".equals(parser.getName())) {
					List<PointF> outline = parseOutline(parser.getAttributeValue(null, "d"));
					if (outline.size() > 2) {
						map.getProvinceslist().add(new ProvinceModel(parser.getAttributeValue(null, "id"),
								parser.getAttributeValue(null, "title"), outline));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * "M x y L x y ... Z" to its points; commas count as spaces, e.g. "M 0,0 L 10,0 L 10,10 Z"
	 * gives three points.
	 */
	private static List<PointF> parseOutline(String d) {
		List<PointF> points = new ArrayList<>();
		if (d == null) {
			return points;
		}
		String[] tokens = d.replace(',', ' ').trim().split("\\s+");
		for (int i = 0; i < tokens.length; i++) {
			String token = tokens[i];
			if ("M".equals(token) || "L".equals(token)) {
				points.add(new PointF(Float.parseFloat(tokens[i + 1]), Float.parseFloat(tokens[i + 2])));
				i += 2;
			}
		}
		return points;
	}
}
