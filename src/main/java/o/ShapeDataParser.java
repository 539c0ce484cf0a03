/*
 * Parses one bezier path from JSON into a LogFactory$Level that holds a start point, a closed flag
 * and a list of cubic segments. The object may be wrapped in an array. Keys "c", "v", "i" and "o"
 * give the closed flag, the vertices, the in-tangents and the out-tangents. PointListParser reads
 * each point list with the scale f. The control points of each segment come from
 * Interpolator2.addPoints applied to a vertex and one of its tangents.
 */
package o;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements FloatScaler {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    private static final JsonReader2.Names NAMES = JsonReader2.Names.of("c", "v", "i", "o");

    private ShapeDataParser() {
    }

    @Override
    public final Object read(JsonReader2 jsonReader2, float f) throws IOException {
        // A leading array token means the object is wrapped in an array, so the bracket is entered
        // before beginObject.
        boolean inArray = jsonReader2.peek() == JsonReader2.Token.BEGIN_ARRAY;
        if (inArray) {
            jsonReader2.beginArray();
        }
        jsonReader2.beginObject();
        List<PointF> points = null;
        List<PointF> inPoints = null;
        List<PointF> outPoints = null;
        boolean closed = false;
        while (jsonReader2.write()) {
            int index = jsonReader2.selectName(NAMES);
            if (index == 0) {
                closed = jsonReader2.nextBoolean();
            } else if (index == 1) {
                points = PointListParser.read(jsonReader2, f);
            } else if (index == 2) {
                inPoints = PointListParser.read(jsonReader2, f);
            } else if (index != 3) {
                jsonReader2.skipName();
                jsonReader2.skipValue();
            } else {
                outPoints = PointListParser.read(jsonReader2, f);
            }
        }
        jsonReader2.endObject();
        // Consumes a closing array token if one follows the object, whether or not an opening one
        // was read.
        if (jsonReader2.peek() == JsonReader2.Token.END_ARRAY) {
            jsonReader2.read();
        }
        // All three point lists are required, and a missing one throws instead of returning a
        // partial path.
        if (points == null || inPoints == null || outPoints == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // With no vertices the result is an open path at a default PointF with no segments, even
        // if "c" was true.
        if (points.isEmpty()) {
            return new LogFactory$Level(new PointF(), false, Collections.emptyList());
        }
        int size = points.size();
        PointF firstPoint = points.get(0);
        ArrayList curves = new ArrayList(size);
        // Segment i runs from vertex i-1 to vertex i. Its first control point combines vertex i-1
        // with out-tangent i-1, and its second combines vertex i with in-tangent i. For 3 vertices
        // this adds 2 segments, plus 1 if the path is closed. The tangent lists must be at least
        // as long as the vertex list, or get throws.
        for (int i = 1; i < size; i++) {
            PointF vertex = points.get(i);
            int previous = i - 1;
            PointF previousVertex = points.get(previous);
            PointF previousOut = outPoints.get(previous);
            PointF currentIn = inPoints.get(i);
            PointF control1 = Interpolator2.addPoints(previousVertex, previousOut);
            PointF control2 = Interpolator2.addPoints(vertex, currentIn);
            curves.add(new HttpClient(control1, control2, vertex));
        }
        if (closed) {
            // Closing segment from the last vertex back to the first one
            PointF vertex = points.get(0);
            // With a single vertex the loop adds nothing, and this closing segment runs from that
            // vertex back to itself.
            int last = size - 1;
            PointF previousVertex = points.get(last);
            PointF previousOut = outPoints.get(last);
            PointF currentIn = inPoints.get(0);
            PointF control1 = Interpolator2.addPoints(previousVertex, previousOut);
            PointF control2 = Interpolator2.addPoints(vertex, currentIn);
            curves.add(new HttpClient(control1, control2, vertex));
        }
        return new LogFactory$Level(firstPoint, closed, curves);
    }
}
