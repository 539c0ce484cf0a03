/*
 * Writes and reads an Entry of three strings and one int, each preceded by a numeric tag. Writing
 * emits alpha, beta and gamma even when they are null, then delta, resolving adapters through the
 * shared provider. Reading builds a new Entry from tagged entries in any order. It clears a string
 * field when its value is null and sends unknown tags to RatingCompat().
 */
package o;

import java.io.IOException;

// Field names are written and read as numeric tags.
public final class CrashlyticsBackgroundWorker$3 extends uidHasPackageName implements GeneratedAdapter {
   private getErrorString provider;
   private TokenReader tagReader;
   private FieldWriter tagWriter;

   public CrashlyticsBackgroundWorker$3(getErrorString provider, TokenReader tagReader, FieldWriter tagWriter) {
      this.provider = provider;
      this.tagReader = tagReader;
      this.tagWriter = tagWriter;
   }

   @Override
   public final void IconCompatParcelizer(TelemetryData writer, Object value) throws IOException {
      // A null Entry is written through MediaMetadataCompat() only.
      if(value == null) {
         writer.MediaMetadataCompat();
      } else {
         Entry item = (Entry)value;
         getErrorString provider = this.provider;
         FieldWriter tagWriter = this.tagWriter;
         // write() comes before the first tag and IconCompatParcelizer() after delta, bracketing
         // the four fields.
         writer.write();
         // An instance is never the same reference as one of its fields, so each of these branches runs.
         if((Object)item != item.alpha) {
            tagWriter.writeTag(writer, 19);
            Class type = String.class;
            String fieldValue = item.alpha;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.beta) {
            tagWriter.writeTag(writer, 38);
            Class type = String.class;
            String fieldValue = item.beta;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.gamma) {
            tagWriter.writeTag(writer, 197);
            Class type = String.class;
            String fieldValue = item.gamma;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         // delta is an int, so it is boxed for the call but declared as Integer.TYPE.
         tagWriter.writeTag(writer, 118);
         Class type = Integer.TYPE;
         Integer fieldValue = Integer.valueOf(item.delta);
         TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         writer.IconCompatParcelizer();
      }
   }

   @Override
   public final Object IconCompatParcelizer(ClientIdentity reader) throws IOException {
      Object result;
      // A leading null is passed to RatingCompat() and returns null, not an empty Entry.
      if(reader.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
         reader.RatingCompat();
         result = null;
      } else {
         Entry item = new Entry();
         getErrorString provider = this.provider;
         TokenReader tagReader = this.tagReader;
         reader.IconCompatParcelizer();

         boolean present;
         while(true) {
            // When RemoteActionCompatParcelizer() returns false, write() ends the read and the
            // filled Entry is returned.
            if(!reader.RemoteActionCompatParcelizer()) {
               reader.write();
               result = item;
               break;
            }

            // The read tags 34, 99, 174 and 205 differ from the write tags; for example, alpha is
            // written under 19 and read from tag 34. A repeated tag overwrites the earlier value.
            int tag = tagReader.readTag(reader);
            // present is taken from a peek, so a null can be handled before any adapter runs.
            if(reader.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL) {
               present = true;
            } else {
               present = false;
            }

            if(tag != 34) {
               if(tag != 99) {
                  if(tag != 174) {
                     if(tag != 205) {
                        // Unknown tags go to RatingCompat() and the loop continues without
                        // touching the Entry.
                        reader.RatingCompat();
                        continue;
                     }

                     if(present) {
                        item.gamma = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                        continue;
                     }

                     item.gamma = null;
                  } else if(present) {
                     // A present value is unboxed from the Integer adapter's result. Because delta
                     // is an int, a null value for tag 174 leaves it unchanged and only
                     // MediaDescriptionCompat() runs.
                     item.delta = ((Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader)).intValue();
                     continue;
                  }
               } else {
                  if(present) {
                     item.beta = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                     continue;
                  }

                  item.beta = null;
               }
            } else {
               if(present) {
                  item.alpha = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                  continue;
               }

               item.alpha = null;
            }

            // Reached only after a known tag whose value is null.
            reader.MediaDescriptionCompat();
         }
      }

      return result;
   }
}
