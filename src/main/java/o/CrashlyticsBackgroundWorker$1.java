/*
 * Writes an UnavailableAnalyticsEventLogger as four int fields, each preceded by a numeric tag,
 * and reads one back. Writing emits all four fields in a fixed order. It resolves each value's
 * adapter through the shared provider. Reading starts from a fresh instance and loops over tagged
 * entries in any order. It assigns the fields whose tag it recognises and hands unknown tags to
 * RatingCompat(). The provider and both tag helpers are set only in the constructor.
 */
package o;

import java.io.IOException;

// Field names are written and read as numeric tags.
public final class CrashlyticsBackgroundWorker$1 extends uidHasPackageName implements GeneratedAdapter {
   private getErrorString provider;
   private TokenReader tagReader;
   private FieldWriter tagWriter;

   public CrashlyticsBackgroundWorker$1(getErrorString provider, TokenReader tagReader, FieldWriter tagWriter) {
      this.provider = provider;
      this.tagReader = tagReader;
      this.tagWriter = tagWriter;
   }

   @Override
   public final void IconCompatParcelizer(TelemetryData writer, Object value) throws IOException {
      // A null value is written through MediaMetadataCompat() alone, with no tags or fields.
      if(value == null) {
         writer.MediaMetadataCompat();
      } else {
         UnavailableAnalyticsEventLogger item = (UnavailableAnalyticsEventLogger)value;
         getErrorString provider = this.provider;
         FieldWriter tagWriter = this.tagWriter;
         // write() comes before the first tag and IconCompatParcelizer() after the last, so the
         // fields between them belong to this one item.
         writer.write();
         tagWriter.writeTag(writer, 154);
         Class type = Integer.TYPE;
         Integer fieldValue = Integer.valueOf(item.first);
         // The int is boxed for the call but declared as Integer.TYPE, so the adapter is resolved
         // for the primitive type; each of the four fields repeats this pattern.
         TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         tagWriter.writeTag(writer, 2);
         type = Integer.TYPE;
         fieldValue = Integer.valueOf(item.second);
         TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         tagWriter.writeTag(writer, 10);
         type = Integer.TYPE;
         fieldValue = Integer.valueOf(item.third);
         TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         tagWriter.writeTag(writer, 73);
         type = Integer.TYPE;
         fieldValue = Integer.valueOf(item.fourth);
         TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         writer.IconCompatParcelizer();
      }
   }

   @Override
   public final Object IconCompatParcelizer(ClientIdentity reader) throws IOException {
      Object result;
      // A null at the head of the input is passed to RatingCompat() and yields a null result, not
      // an empty instance.
      if(reader.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
         reader.RatingCompat();
         result = null;
      } else {
         UnavailableAnalyticsEventLogger item = new UnavailableAnalyticsEventLogger();
         getErrorString provider = this.provider;
         TokenReader tagReader = this.tagReader;
         reader.IconCompatParcelizer();

         boolean present;
         while(true) {
            // The loop ends only when RemoteActionCompatParcelizer() returns false; write() is
            // then called and the filled item is returned.
            if(!reader.RemoteActionCompatParcelizer()) {
               reader.write();
               result = item;
               break;
            }

            // Tags read here are compared with 47, 89, 110 and 165, not the numbers passed to
            // writeTag; for example, first is written under 154 but filled from tag 89. A repeated
            // tag overwrites the earlier value.
            int tag = tagReader.readTag(reader);
            // present comes from a peek taken before any adapter consumes the value, so a known
            // tag followed by null is handled separately.
            if(reader.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL) {
               present = true;
            } else {
               present = false;
            }

            if(tag != 47) {
               if(tag != 89) {
                  if(tag != 110) {
                     if(tag != 165) {
                        // Any other tag goes to RatingCompat() and the loop moves on without
                        // touching the item.
                        reader.RatingCompat();
                        continue;
                     }

                     if(present) {
                        // The adapter is looked up by a GetServiceRequest for the boxed Integer
                        // class, and its result is unboxed into the int field.
                        item.second = ((Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader)).intValue();
                        continue;
                     }
                  } else if(present) {
                     item.third = ((Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader)).intValue();
                     continue;
                  }
               } else if(present) {
                  item.first = ((Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader)).intValue();
                  continue;
               }
            } else if(present) {
               item.fourth = ((Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader)).intValue();
               continue;
            }

            // Reached only for a known tag whose value is null: MediaDescriptionCompat() is called
            // and the int field keeps whatever value it already held.
            reader.MediaDescriptionCompat();
         }
      }

      return result;
   }
}
