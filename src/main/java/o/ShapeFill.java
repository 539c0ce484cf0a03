/*
 * Holds a shape fill's settings in final fields: a color string, a fill type, paint and response
 * parts, and two flags. RemoteActionCompatParcelizer passes this object, with a host and a layer,
 * into a new AWSSessionCredentials, and toString reports fillEnabled only.
 */
package o;

import android.graphics.Path;

public final class ShapeFill implements KeyProvider10 {
    public final String color;
    public final boolean enabled;
    private final boolean fillEnabled;
    public final Path.FillType fillType;
    public final HttpRequest paint;
    public final JsonErrorResponseHandler$JsonErrorResponse response;

    /**
     * The enabled flag comes last in the parameter list, after response, while fillEnabled is
     * second, so callers must keep the two booleans apart by position.
     */
    public ShapeFill(String color, boolean fillEnabled, Path.FillType fillType, HttpRequest paint, JsonErrorResponseHandler$JsonErrorResponse response, boolean enabled) {
        this.color = color;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.paint = paint;
        this.response = response;
        this.enabled = enabled;
    }

    @Override
    public final AWS4Signer RemoteActionCompatParcelizer(DrawingHost host, DrawingLayer layer) {
        return new AWSSessionCredentials(host, layer, this);
    }

    @Override
    public final String toString() {
        // The color field is not appended, so "color=" stays empty whatever color holds.
        StringBuilder stringBuilder = new StringBuilder("ShapeFill{color=, fillEnabled=");
        stringBuilder.append(this.fillEnabled);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
