/*
 * Writes and reads a Payload made of string, long, integer, nested-object and boolean fields, each
 * preceded by a numeric tag. Writing emits fourteen nullable fields in a fixed order, then the
 * enabled flag last. Each value is passed with its declared class to TypeAdapterResolver.resolve
 * along with the shared provider. Reading fills a new Payload from tagged entries in any order,
 * using a switch on the tag. A known tag with a null value clears the field, and unknown tags go
 * to RatingCompat(). CrashlyticsController$4 and Status values are handled by whatever adapters
 * the provider returns for those classes.
 */
package o;

import java.io.IOException;

// Field names are written and read as numeric tags.
public final class CrashlyticsBackgroundWorker$2 extends uidHasPackageName implements GeneratedAdapter {
   private getErrorString provider;
   private TokenReader tagReader;
   private FieldWriter tagWriter;

   public CrashlyticsBackgroundWorker$2(getErrorString provider, TokenReader tagReader, FieldWriter tagWriter) {
      this.provider = provider;
      this.tagReader = tagReader;
      this.tagWriter = tagWriter;
   }

   @Override
   public final void IconCompatParcelizer(TelemetryData writer, Object value) throws IOException {
      // Null is written through MediaMetadataCompat() alone, with no bracketing calls.
      if(value == null) {
         writer.MediaMetadataCompat();
      } else {
         Payload item = (Payload)value;
         getErrorString provider = this.provider;
         FieldWriter tagWriter = this.tagWriter;
         // write() precedes the first tag and IconCompatParcelizer() follows the last, so every
         // tag and value below lands inside this item.
         writer.write();
         // An instance is never the same reference as one of its fields, so each of these branches runs.
         if((Object)item != item.name) {
            tagWriter.writeTag(writer, 235);
            Class type = String.class;
            String fieldValue = item.name;
            // A null name is still written here: the tag goes out, and the adapter resolved for
            // String.class is handed the null value.
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.time) {
            tagWriter.writeTag(writer, 181);
            Class type = Long.class;
            // time is a boxed Long, so Long.class is the declared type rather than the primitive
            // type; the Integer fields below follow the same rule.
            Long fieldValue = item.time;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.count) {
            tagWriter.writeTag(writer, 62);
            Class type = Integer.class;
            Integer fieldValue = item.count;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.title) {
            tagWriter.writeTag(writer, 126);
            Class type = String.class;
            String fieldValue = item.title;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.summary) {
            tagWriter.writeTag(writer, 14);
            Class type = String.class;
            String fieldValue = item.summary;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.detail) {
            tagWriter.writeTag(writer, 147);
            Class type = String.class;
            String fieldValue = item.detail;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.total) {
            tagWriter.writeTag(writer, 121);
            Class type = Long.class;
            Long fieldValue = item.total;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.level) {
            tagWriter.writeTag(writer, 116);
            Class type = Integer.class;
            Integer fieldValue = item.level;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.code) {
            tagWriter.writeTag(writer, 117);
            Class type = Integer.class;
            Integer fieldValue = item.code;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.rank) {
            tagWriter.writeTag(writer, 174);
            Class type = Integer.class;
            Integer fieldValue = item.rank;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.owner) {
            tagWriter.writeTag(writer, 128);
            // Nested objects are written by the adapter the provider resolves for their class, so
            // the layout of a CrashlyticsController$4 is decided there and not in this method.
            Class type = CrashlyticsController$4.class;
            CrashlyticsController$4 fieldValue = item.owner;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.status) {
            tagWriter.writeTag(writer, 85);
            Class type = Status.class;
            Status fieldValue = item.status;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.tag) {
            tagWriter.writeTag(writer, 216);
            Class type = String.class;
            String fieldValue = item.tag;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         if((Object)item != item.extra) {
            tagWriter.writeTag(writer, 228);
            Class type = String.class;
            String fieldValue = item.extra;
            TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         }

         // enabled is written without a guard, under Boolean.TYPE, and is the last field before
         // the closing IconCompatParcelizer() call.
         tagWriter.writeTag(writer, 144);
         Class type = Boolean.TYPE;
         Boolean fieldValue = item.enabled;
         TypeAdapterResolver.resolve(provider, type, fieldValue).IconCompatParcelizer(writer, fieldValue);
         writer.IconCompatParcelizer();
      }
   }

   @Override
   public final Object IconCompatParcelizer(ClientIdentity reader) throws IOException {
      Object result;
      // A null at the top is passed to RatingCompat() and the method returns null instead of an
      // empty Payload.
      if(reader.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
         reader.RatingCompat();
         result = null;
      } else {
         // A fresh Payload starts every read, so fields whose tags never appear keep the values
         // Payload's constructor gives them.
         Payload item = new Payload();
         getErrorString provider = this.provider;
         TokenReader tagReader = this.tagReader;
         reader.IconCompatParcelizer();

         readFields:
         while(true) {
            // Reading continues while RemoteActionCompatParcelizer() returns true; on false,
            // write() is called and the built Payload becomes the result.
            if(!reader.RemoteActionCompatParcelizer()) {
               reader.write();
               result = item;
               break readFields;
            }

            // Tags are compared with the switch cases, not with the numbers passed to writeTag;
            // for example, name is written under 235 but read from tag 44. If a tag appears twice,
            // the later value wins because each case assigns directly.
            int tag = tagReader.readTag(reader);
            boolean present;
            // The next value is peeked to set present before any adapter consumes it.
            if(reader.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL) {
               present = true;
            } else {
               present = false;
            }

            // For a present value, each case reads through the adapter for its class and jumps to
            // the next entry. For a null value, the case clears the field and breaks out to
            // MediaDescriptionCompat().
            switch(tag) {
            case 22:
               if(present) {
                  // The adapter comes from the provider through a new GetServiceRequest for the
                  // boxed class, and its result is cast to the field's type.
                  item.code = (Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.code = null;
               break;
            case 44:
               if(present) {
                  item.name = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.name = null;
               break;
            case 71:
               // Unlike the other cases, enabled gets no null assignment: for a null value it
               // keeps whatever it held and only MediaDescriptionCompat() runs.
               if(present) {
                  item.enabled = (Boolean)provider.IconCompatParcelizer(new GetServiceRequest(Boolean.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }
               break;
            case 72:
               if(present) {
                  item.time = (Long)provider.IconCompatParcelizer(new GetServiceRequest(Long.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.time = null;
               break;
            case 80:
               if(present) {
                  item.count = (Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.count = null;
               break;
            case 106:
               if(present) {
                  item.owner = (CrashlyticsController$4)provider.IconCompatParcelizer(new GetServiceRequest(CrashlyticsController$4.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.owner = null;
               break;
            case 167:
               if(present) {
                  item.tag = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.tag = null;
               break;
            case 169:
               if(present) {
                  item.level = (Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.level = null;
               break;
            case 170:
               if(present) {
                  item.detail = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.detail = null;
               break;
            case 176:
               if(present) {
                  item.extra = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.extra = null;
               break;
            case 179:
               if(present) {
                  item.title = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.title = null;
               break;
            case 183:
               if(present) {
                  item.status = (Status)provider.IconCompatParcelizer(new GetServiceRequest(Status.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.status = null;
               break;
            case 208:
               if(present) {
                  item.rank = (Integer)provider.IconCompatParcelizer(new GetServiceRequest(Integer.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.rank = null;
               break;
            case 212:
               if(present) {
                  item.total = (Long)provider.IconCompatParcelizer(new GetServiceRequest(Long.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.total = null;
               break;
            case 237:
               if(present) {
                  item.summary = (String)provider.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(reader);
                  continue readFields;
               }

               item.summary = null;
               break;
            default:
               // Unknown tags go to RatingCompat() and skip MediaDescriptionCompat(), so a tag
               // this switch lacks never changes the Payload.
               reader.RatingCompat();
               continue readFields;
            }

            // Reached only after a known tag whose value is null.
            reader.MediaDescriptionCompat();
         }
      }

      return result;
   }
}
