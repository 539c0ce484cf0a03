/*
 * Builds Typefaces with the android.graphics.fonts Font and FontFamily builders. It gathers every
 * font that loads into one family and wraps that family with Typeface.CustomFallbackBuilder. Fonts
 * come either from content URIs opened through the ContentResolver or from resource ids in a
 * family entry. A font that fails to load is skipped; if none loads, or a later step throws, null
 * is returned. The base class's stream-based and best-font hooks throw instead, with a message
 * that they are not for API 29 or later.
 */
package o;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class PlatformFontProvider extends BaseTypefaceImpl {
    @Override
    protected FontsProvider.FontInfo selectBestFont(
            FontsProvider.FontInfo[] writes, int button) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    protected Typeface createFromStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
            FontsProvider.FontInfo[] fonts, int style) {
        Typeface result = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            // The first font that loads seeds the family builder, because FontFamily.Builder takes
            // one font in its constructor; later fonts are added to it.
            FontFamily.Builder builder = null;
            for (FontsProvider.FontInfo font : fonts) {
                // try-with-resources closes each descriptor once the Font has been built from it.
                try (ParcelFileDescriptor pfd =
                        resolver.openFileDescriptor(font.getUri(), "r", cancellationSignal)) {
                    // A null descriptor is skipped the same way as one that throws IOException.
                    if (pfd == null) {
                        continue;
                    }
                    Font f = new Font.Builder(pfd)
                            .setWeight(font.getWeight())
                            .setSlant(font.isItalic()
                                    ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.getTtcIndex()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(f);
                    } else {
                        builder.addFont(f);
                    }
                } catch (IOException e) {
                    // ignore. Try next font.
                }
            }
            if (builder == null) {
                // No font available
                return null;
            }
            // The requested style bits choose the target. Style Typeface.BOLD_ITALIC (3) sets both
            // bits, giving bold weight 700 and italic slant; style 0 gives normal weight 400 and
            // upright.
            FontStyle fontStyle = new FontStyle(
                    (style & Typeface.BOLD) != 0
                            ? FontStyle.FONT_WEIGHT_BOLD
                            : FontStyle.FONT_WEIGHT_NORMAL,
                    (style & Typeface.ITALIC) != 0
                            ? FontStyle.FONT_SLANT_ITALIC
                            : FontStyle.FONT_SLANT_UPRIGHT);
            FontFamily family = builder.build();
            // CustomFallbackBuilder picks from the family the font closest to this style.
            result = new Typeface.CustomFallbackBuilder(family)
                    .setStyle(fontStyle)
                    .build();
        } catch (Exception e) {
            // Any error.
            return null;
        }
        return result;
    }

    @Override
    public Typeface createFromFamilyEntry(Context context, FontResources.FontFamilyEntry requestEntry,
            Resources resources, int style) {
        Typeface result = null;
        try {
            FontFamily.Builder builder = null;
            // Same building pattern as createFromFontInfo, but each font is loaded from a resource
            // id and also takes the entry's variation settings.
            for (FontResources.FontFileEntry entry : requestEntry.getEntries()) {
                try {
                    Font f = new Font.Builder(resources, entry.getResourceId())
                            .setWeight(entry.getWeight())
                            .setSlant(entry.isItalic()
                                    ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(entry.getTtcIndex())
                            .setFontVariationSettings(entry.getVariationSettings()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(f);
                    } else {
                        builder.addFont(f);
                    }
                } catch (IOException e) {
                    // ignore. Try next font.
                }
            }
            if (builder == null) {
                // No font available
                return null;
            }
            FontStyle fontStyle = new FontStyle(
                    (style & Typeface.BOLD) != 0
                            ? FontStyle.FONT_WEIGHT_BOLD
                            : FontStyle.FONT_WEIGHT_NORMAL,
                    (style & Typeface.ITALIC) != 0
                            ? FontStyle.FONT_SLANT_ITALIC
                            : FontStyle.FONT_SLANT_UPRIGHT);
            FontFamily family = builder.build();
            result = new Typeface.CustomFallbackBuilder(family)
                    .setStyle(fontStyle)
                    .build();
        } catch (Exception e) {
            // Any error.
            return null;
        }
        return result;
    }

    @Override
    public Typeface createFromResource(Context context, Resources res,
            int id, String path, int style) {
        try {
            // A single resource becomes a one-font family, and the typeface takes that font's own
            // style; the style argument and path are not used.
            Font font = new Font.Builder(res, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            // Any error.
            return null;
        }
    }
}
