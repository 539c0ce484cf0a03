/*
 * Writes and reads an Extras holding an int code, four strings and a Boolean flag, each preceded
 * by a numeric tag. Writing puts code first, then the other five fields even when they are null,
 * all through adapters resolved from the shared provider. Reading fills a new Extras from tagged
 * entries in any order. A null value clears a reference field but leaves code as it was, and
 * unknown tags go to RatingCompat().
 */
package o;

import java.io.IOException;

// Field names are written and read as numeric tags.
public final class CrashlyticsBackgroundWorker$4 extends uidHasPackageName implements GeneratedAdapter {
   private getErrorString provider;
   private TokenReader tagReader;
   private FieldWriter tagWriter;

   public CrashlyticsBackgroundWorker$4(getErrorString provider, TokenReader tagReader, FieldWriter tagWriter) {
      this.provider = provider;
      this.tagReader = tagReader;
      this.tagWriter = tagWriter;
   }

   @Override
   public final void IconCompatParcelizer(TelemetryData writer, Object value) throws IOException {
      // A null Extras is written through MediaMetadataCompat() only.
      if(value == null) {
         writer.MediaMetadataCompat();
      } else {
         Extras item = (Extras)value;
         getErrorString provider = this.provider;
         FieldWriter tagWriter = this.tagWriter;
         // write() precedes the first tag and IconCompatParcelizer() follows the last field, so
         // all six values sit inside this item.
         writer.write();
         tagWriter.writeTag(writer, 178);
         // code is an int, boxed for the call but declared as Integer.TYPE; enabled below uses
         // Boolean.class because it is a boxed Boolean.
         Class codeType = Integer.TYPE;
         Integer codeValue = Integer.valueOf(item.code);
         TypeAdapterResolver.resolve(provider, codeType, codeValue).IconCompatParcelizer(writer, codeValue);
         // An instance is never the same reference as one of its fields, so each of these branches runs.
         if((Object)item != item.alpha) {
            tagWriter.writeTag(writer, 165);
            Class type = String.class;
            String fieldValue = item.alpha;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.beta) {
            tagWriter.writeTag(writer, 56);
            Class type = String.class;
            String fieldValue = item.beta;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.gamma) {
            tagWriter.writeTag(writer, 54);
            Class type = String.class;
            String fieldValue = item.gamma;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.delta) {
            tagWriter.writeTag(writer, 61);
            Class type = String.class;
            String fieldValue = item.delta;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.enabled) {
            tagWriter.writeTag(writer, 210);
            Class type = Boolean.class;
            Boolean fieldValue = item.enabled;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         writer.IconCompatParcelizer();
      }
   }

   @Override
   public final Object IconCompatParcelizer(ClientIdentity reader) throws IOException {
      Object result;
      // A leading null is passed to RatingCompat() and gives a null result.
      if(reader.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
         reader.RatingCompat();
         result = null;
      } else {
         Extras item = new Extras();
         getErrorString provider = this.provider;
         TokenReader tagReader = this.tagReader;
         reader.IconCompatParcelizer();

         while(true) {
            // Fields are read until RemoteActionCompatParcelizer() returns false; write() then
            // closes the read and the Extras is returned.
            if(!reader.RemoteActionCompatParcelizer()) {
               reader.write();
               result = item;
               break;
            }

            // The read tags 108, 109, 112, 152, 171 and 192 are not the write tags; for example,
            // code is written under 178 and read from tag 192. A tag seen twice keeps its later
            // value.
            int tag = tagReader.readTag(reader);
            boolean present;
            // A peek sets present before an adapter consumes the value.
            if(reader.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL) {
               present = true;
            } else {
               present = false;
            }

            if(tag != 108) {
               if(tag != 109) {
                  if(tag != 112) {
                     if(tag != 152) {
                        if(tag != 171) {
                           if(tag != 192) {
                              // Any other tag is handed to RatingCompat() and the loop continues,
                              // leaving the Extras unchanged.
                              reader.RatingCompat();
                              continue;
                           }

                           if(present) {
                              // The Integer adapter's result is unboxed into code; a null value
                              // for this tag assigns nothing and drops through to
                              // MediaDescriptionCompat().
                              item.code = ((Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader)).intValue();
                              continue;
                           }
                        } else {
                           if(present) {
                              item.delta = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                              continue;
                           }

                           item.delta = null;
                        }
                     } else {
                        if(present) {
                           // enabled is a boxed Boolean, so unlike code it can be cleared to null
                           // below.
                           item.enabled = (Boolean)provider.IconCompatParcelizer(new GetServiceRequest(Boolean.class)).IconCompatParcelizer(reader);
                           continue;
                        }

                        item.enabled = null;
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
                     item.gamma = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                     continue;
                  }

                  item.gamma = null;
               }
            } else {
               if(present) {
                  item.alpha = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                  continue;
               }

               item.alpha = null;
            }

            // Reached only after a recognised tag whose value is null.
            reader.MediaDescriptionCompat();
         }
      }

      return result;
   }
}
