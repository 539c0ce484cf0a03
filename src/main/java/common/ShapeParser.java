/*
 * Reads one shape object from an animation JSON stream and returns the ContentModel built by the
 * parser for its type. It scans fields until it finds the type key ty, noting any d value seen
 * before it. It then maps the type string to an index and dispatches on that index while the
 * reader is still inside the object. When a type is found, whatever the chosen parser leaves
 * unread is skipped before the object is closed.
 */
package common;

import java.io.IOException;

final class ShapeParser {
    /**
     * Names matched by selectName: index 0 is ty and index 1 is d.
     */
    private static final JsonReader2.Options NAMES = JsonReader2.Options.of("ty", "d");

    static ContentModel parse(JsonReader2 reader, AnimationComposition composition) throws IOException {
        reader.beginObject();
        String str = null;
        // Stays 2 when no d comes before ty, and only the ellipse parser receives it.
        int d = 2;
        while (reader.hasNext()) {
            // Fields after ty are left to the type's parser, so a d that appears after ty is never
            // seen here.
            int nameIndex = reader.selectName(NAMES);
            if (nameIndex == 0) {
                str = reader.nextString();
                // The shape type is known, the remaining fields are skipped below
                break;
            } else if (nameIndex != 1) {
                reader.skipName();
                reader.skipValue();
            } else {
                d = reader.nextInt();
            }
        }
        // Without ty, the object has been read to its end but not closed, and null is returned.
        if (str == null) {
            return null;
        }
        // 65535 matches no case below, so it selects the default branch.
        char kind = 65535;
        // Matching on hashCode and then equals pins each hash to one string; for example, "fl"
        // hashes to 102*31+108 = 3270.
        switch (str.hashCode()) {
            case 3239:
                if (str.equals("el")) {
                    kind = 7;
                    break;
                }
                break;
            case 3270:
                if (str.equals("fl")) {
                    kind = 3;
                    break;
                }
                break;
            case 3295:
                if (str.equals("gf")) {
                    kind = 4;
                    break;
                }
                break;
            case 3307:
                if (str.equals("gr")) {
                    kind = 0;
                    break;
                }
                break;
            case 3308:
                if (str.equals("gs")) {
                    kind = 2;
                    break;
                }
                break;
            case 3488:
                if (str.equals("mm")) {
                    kind = 11;
                    break;
                }
                break;
            case 3633:
                if (str.equals("rc")) {
                    kind = '\b';
                    break;
                }
                break;
            case 3646:
                if (str.equals("rp")) {
                    kind = '\f';
                    break;
                }
                break;
            case 3669:
                if (str.equals("sh")) {
                    kind = 6;
                    break;
                }
                break;
            case 3679:
                if (str.equals("sr")) {
                    kind = '\n';
                    break;
                }
                break;
            case 3681:
                if (str.equals("st")) {
                    kind = 1;
                    break;
                }
                break;
            case 3705:
                if (str.equals("tm")) {
                    kind = '\t';
                    break;
                }
                break;
            case 3710:
                if (str.equals("tr")) {
                    kind = 5;
                    break;
                }
                break;
        }
        ContentModel contentModel = null;
        // Each type's parser continues reading from the current position inside the shape object.
        switch (kind) {
            case 0:
                contentModel = ShapeGroupParser.parse(reader, composition);
                break;
            case 1:
                contentModel = CognitoUser.parse(reader, composition);
                break;
            case 2:
                contentModel = GradientStrokeParser.parse(reader, composition);
                break;
            case 3:
                contentModel = ServiceMetricType.parse(reader, composition);
                break;
            case 4:
                contentModel = GradientFillParser.parse(reader, composition);
                break;
            case 5:
                contentModel = TransformParser.parse(reader, composition);
                break;
            case 6:
                contentModel = ShapePathParser.parse(reader, composition);
                break;
            case 7:
                contentModel = EllipseParser.parse(reader, composition, d);
                break;
            case '\b':
                contentModel = AWSConfiguration.parse(reader, composition);
                break;
            case '\t':
                contentModel = CognitoDevice.parse(reader, composition);
                break;
            case '\n':
                contentModel = PolystarParser.parse(reader, composition);
                break;
            // Merge paths are parsed, and the warning is both logged and added to the
            // composition's warnings list.
            case 11:
                contentModel = MergePathsParser.parse(reader);
                WarningLogger.warning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
                composition.warnings.add("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
                break;
            case '\f':
                contentModel = RequestMetricType.parse(reader, composition);
                break;
            // An unknown type only logs a warning, so null is returned after the remaining values
            // are skipped.
            default:
                WarningLogger.warning("Unknown shape type ".concat(String.valueOf(str)));
                break;
        }
        // Skips what the type's parser left unread so that endObject can close the shape object.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return contentModel;
    }
}
