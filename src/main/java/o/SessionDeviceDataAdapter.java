/*
 * Converts SessionDeviceData to and from a token stream one field at a time. Writing emits each
 * field as a numeric id passed to the FieldWriter, followed by the value, which goes to an adapter
 * resolved from the shared gson instance. Reading asks the TokenReader for a numeric id per entry
 * and dispatches on it to fill a fresh object. Both directions turn a null object into a null
 * marker. The reader accepts entries in any order, passes ids it has no case for to RatingCompat,
 * and lets a later entry overwrite an earlier one with the same id.
 */
package o;

import java.io.IOException;

public final class SessionDeviceDataAdapter extends uidHasPackageName implements GeneratedAdapter {
    /**
     * Shared gson instance; both directions ask it for the adapter of each field value, so nested
     * types use whatever adapters it provides.
     */
    private getErrorString gson;
    /**
     * Used only by the read method, to turn each entry's name into the integer id the switch
     * dispatches on.
     */
    private TokenReader tokenReader;
    /**
     * Used only by the write method, to emit a field name for a numeric id before each value.
     */
    private FieldWriter fieldWriter;

    public SessionDeviceDataAdapter(getErrorString gson, TokenReader tokenReader, FieldWriter fieldWriter) {
        this.gson = gson;
        this.tokenReader = tokenReader;
        this.fieldWriter = fieldWriter;
    }



    /**
     * Writes one SessionDeviceData. Fields go out in a fixed order: the two longs, three strings,
     * firstInt, details, secondInt, flag, three more strings and finally redeemableBenefit; each
     * is a field-name call followed by that value's adapter writing into the same writer.
     */
    @Override
    public final void IconCompatParcelizer(TelemetryData jsonWriter, Object obj) throws IOException {
        // A null object produces only the writer's null marker, with no surrounding object and no
        // field names.
        if (obj == null) {
            jsonWriter.MediaMetadataCompat();
            return;
        }

        // A non-null object that is not a SessionDeviceData fails here with a ClassCastException
        // before anything is written.
        SessionDeviceData sessionDeviceData = (SessionDeviceData)obj;
        getErrorString localGson = this.gson;
        FieldWriter localFieldWriter = this.fieldWriter;

        // Pairs with the closing call after the last field; every field write in between lands
        // inside this object.
        jsonWriter.write();

        // The object is never one of its own field values, so these checks always pass and null fields are written too
        if ((Object) sessionDeviceData != sessionDeviceData.firstLong) {
            // The name call comes first and the value's adapter writes right after it, so each
            // name and value pair must stay together in that order.
            localFieldWriter.writeFieldName(jsonWriter, 81);
            Class<Long> clazz = Long.class;
            Long obj0 = sessionDeviceData.firstLong;
            // The adapter is looked up from gson, the declared class and the value itself, once
            // per field on every call; this adapter caches nothing.
            uidHasPackageName adapterBySerializedType = TypeAdapterResolver.getAdapter(localGson, clazz, obj0);
            adapterBySerializedType.IconCompatParcelizer(jsonWriter, obj0);
        }

        if ((Object) sessionDeviceData != sessionDeviceData.secondLong) {
            localFieldWriter.writeFieldName(jsonWriter, 236);
            Class<Long> clazz1 = Long.class;
            Long obj1 = sessionDeviceData.secondLong;
            uidHasPackageName adapterBySerializedType1 = TypeAdapterResolver.getAdapter(localGson, clazz1, obj1);
            adapterBySerializedType1.IconCompatParcelizer(jsonWriter, obj1);
        }

        if ((Object) sessionDeviceData != sessionDeviceData.firstString) {
            localFieldWriter.writeFieldName(jsonWriter, 54);
            Class<String> clazz2 = String.class;
            String obj2 = sessionDeviceData.firstString;
            uidHasPackageName adapterBySerializedType2 = TypeAdapterResolver.getAdapter(localGson, clazz2, obj2);
            adapterBySerializedType2.IconCompatParcelizer(jsonWriter, obj2);
        }

        if ((Object) sessionDeviceData != sessionDeviceData.secondString) {
            localFieldWriter.writeFieldName(jsonWriter, 97);
            Class<String> clazz3 = String.class;
            String obj3 = sessionDeviceData.secondString;
            uidHasPackageName adapterBySerializedType3 = TypeAdapterResolver.getAdapter(localGson, clazz3, obj3);
            adapterBySerializedType3.IconCompatParcelizer(jsonWriter, obj3);
        }

        if ((Object) sessionDeviceData != sessionDeviceData.thirdString) {
            localFieldWriter.writeFieldName(jsonWriter, 99);
            Class<String> clazz4 = String.class;
            String obj4 = sessionDeviceData.thirdString;
            uidHasPackageName adapterBySerializedType4 = TypeAdapterResolver.getAdapter(localGson, clazz4, obj4);
            adapterBySerializedType4.IconCompatParcelizer(jsonWriter, obj4);
        }

        // firstInt has no guard and is always written; its primitive value is boxed and resolved
        // against int.class, while the read side looks up Integer.class.
        localFieldWriter.writeFieldName(jsonWriter, 211);
        Class<Integer> clazz5 = int.class;
        Integer obj5 = sessionDeviceData.firstInt;
        uidHasPackageName adapterBySerializedType5 = TypeAdapterResolver.getAdapter(localGson, clazz5, obj5);
        adapterBySerializedType5.IconCompatParcelizer(jsonWriter, obj5);

        // details is a nested object, so its whole content is written by the adapter gson supplies
        // for SessionDeviceDetails.
        if ((Object) sessionDeviceData != sessionDeviceData.details) {
            localFieldWriter.writeFieldName(jsonWriter, 106);
            Class<SessionDeviceDetails> clazz6 = SessionDeviceDetails.class;
            SessionDeviceDetails obj6 = sessionDeviceData.details;
            uidHasPackageName adapterBySerializedType6 = TypeAdapterResolver.getAdapter(localGson, clazz6, obj6);
            adapterBySerializedType6.IconCompatParcelizer(jsonWriter, obj6);
        }

        // secondInt is written unconditionally like firstInt, so output always holds both int
        // entries, zero included.
        localFieldWriter.writeFieldName(jsonWriter, 178);
        Class<Integer> clazz7 = int.class;
        Integer obj7 = sessionDeviceData.secondInt;
        uidHasPackageName adapterBySerializedType7 = TypeAdapterResolver.getAdapter(localGson, clazz7, obj7);
        adapterBySerializedType7.IconCompatParcelizer(jsonWriter, obj7);

        if ((Object) sessionDeviceData != sessionDeviceData.flag) {
            localFieldWriter.writeFieldName(jsonWriter, 210);
            Class<Boolean> clazz8 = Boolean.class;
            Boolean obj8 = sessionDeviceData.flag;
            uidHasPackageName adapterBySerializedType8 = TypeAdapterResolver.getAdapter(localGson, clazz8, obj8);
            adapterBySerializedType8.IconCompatParcelizer(jsonWriter, obj8);
        }

        if ((Object) sessionDeviceData != sessionDeviceData.fourthString) {
            localFieldWriter.writeFieldName(jsonWriter, 67);
            Class<String> clazz9 = String.class;
            String obj9 = sessionDeviceData.fourthString;
            uidHasPackageName adapterBySerializedType9 = TypeAdapterResolver.getAdapter(localGson, clazz9, obj9);
            adapterBySerializedType9.IconCompatParcelizer(jsonWriter, obj9);
        }

        if ((Object) sessionDeviceData != sessionDeviceData.fifthString) {
            localFieldWriter.writeFieldName(jsonWriter, 161);
            Class<String> clazz10 = String.class;
            String obj10 = sessionDeviceData.fifthString;
            uidHasPackageName adapterBySerializedType10 = TypeAdapterResolver.getAdapter(localGson, clazz10, obj10);
            adapterBySerializedType10.IconCompatParcelizer(jsonWriter, obj10);
        }

        if ((Object) sessionDeviceData != sessionDeviceData.sixthString) {
            localFieldWriter.writeFieldName(jsonWriter, 12);
            Class<String> clazz11 = String.class;
            String obj11 = sessionDeviceData.sixthString;
            uidHasPackageName adapterBySerializedType11 = TypeAdapterResolver.getAdapter(localGson, clazz11, obj11);
            adapterBySerializedType11.IconCompatParcelizer(jsonWriter, obj11);
        }

        // redeemableBenefit is the last field; anything added after it must still come before the
        // closing call below.
        if ((Object) sessionDeviceData != sessionDeviceData.redeemableBenefit) {
            localFieldWriter.writeFieldName(jsonWriter, 100);
            Class<RedeemableBenefit> clazz12 = RedeemableBenefit.class;
            RedeemableBenefit obj12 = sessionDeviceData.redeemableBenefit;
            uidHasPackageName adapterBySerializedType12 = TypeAdapterResolver.getAdapter(localGson, clazz12, obj12);
            adapterBySerializedType12.IconCompatParcelizer(jsonWriter, obj12);
        }



        // Closes the object opened before the first field; without it the opening call above has
        // no matching close.
        jsonWriter.IconCompatParcelizer();
    }

    /**
     * Reads one SessionDeviceData. It checks the first token, returns null for a null marker, and
     * otherwise builds a new object by reading entries until the reader reports none left, then
     * closes the object and returns it.
     */
    @Override
    public final Object IconCompatParcelizer(ClientIdentity jsonReader) throws IOException {
        // Checks the kind of the next token before choosing how to read it.
        MethodInvocation jsonToken = jsonReader.MediaBrowserCompat$ItemReceiver();
        Object obj;
        if (jsonToken == MethodInvocation.NULL) {
            jsonReader.RatingCompat();
            return null;
        } else {
            // Fields that never appear in the input keep the values the new object starts with; a
            // missing entry, even for an int, is not an error.
            SessionDeviceData sessionDeviceData = new SessionDeviceData();
            getErrorString localGson = this.gson;
            TokenReader readerManager = this.tokenReader;

            // Enters the object; it must come before the loop so nextFieldId sees the first entry
            // name, and it pairs with the closing call after the loop.
            jsonReader.IconCompatParcelizer();

            // Loops while the reader reports another entry in the current object; an empty object
            // skips the loop and returns the fresh instance unchanged.
            while (jsonReader.RemoteActionCompatParcelizer()) {
                // Reads the entry's name and maps it to an integer; the switch below decides which
                // field, if any, receives the value.
                int propId = readerManager.nextFieldId(jsonReader);

                // Checked after the name and before the value, so it describes this entry's value;
                // each case then reads either through an adapter or through the null path.
                boolean isNotNull = jsonReader.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL;

                // Cases are keyed by id, not by field order, so entries may arrive in any order.
                // If one id appears twice, the later value wins: two id 49 entries carrying 5 and
                // 9 leave firstLong at 9.
                switch (propId) {
                    case 41: {
                        if (isNotNull) {
                            Class<RedeemableBenefit> clazz12 = RedeemableBenefit.class;
                            // Resolves the adapter by declared class alone, through a
                            // GetServiceRequest built from it, unlike the write side, which also
                            // passes the value.
                            uidHasPackageName adapterByType12 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz12));
                            RedeemableBenefit obj12 = (RedeemableBenefit) adapterByType12.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.redeemableBenefit = obj12;
                        } else {
                            // An explicit null clears the field and reads the null token through
                            // MediaDescriptionCompat instead of an adapter.
                            sessionDeviceData.redeemableBenefit = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 49: {
                        if (isNotNull) {
                            Class<Long> clazz1 = Long.class;
                            uidHasPackageName adapterByType1 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz1));
                            Long obj1 = (Long) adapterByType1.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.firstLong = obj1;
                        } else {
                            sessionDeviceData.firstLong = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 92: {
                        if (isNotNull) {
                            Class<SessionDeviceDetails> clazz6 = SessionDeviceDetails.class;
                            uidHasPackageName adapterByType6 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz6));
                            SessionDeviceDetails obj6 = (SessionDeviceDetails) adapterByType6.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.details = obj6;
                        } else {
                            sessionDeviceData.details = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 109: {
                        if (isNotNull) {
                            Class<String> clazz2 = String.class;
                            uidHasPackageName adapterByType2 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz2));
                            String obj2 = (String) adapterByType2.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.firstString = obj2;
                        } else {
                            sessionDeviceData.firstString = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 114: {
                        if (isNotNull) {
                            Class<String> clazz11 = String.class;
                            uidHasPackageName adapterByType11 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz11));
                            String obj11 = (String) adapterByType11.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.sixthString = obj11;
                        } else {
                            sessionDeviceData.sixthString = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    // Id 126 fills thirdString; secondString comes from id 164 further down.
                    case 126: {
                        if (isNotNull) {
                            Class<String> clazz3 = String.class;
                            uidHasPackageName adapterByType3 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz3));
                            String obj3 = (String) adapterByType3.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.thirdString = obj3;
                        } else {
                            sessionDeviceData.thirdString = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 134: {
                        if (isNotNull) {
                            Class<Long> clazz1 = Long.class;
                            uidHasPackageName adapterByType1 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz1));
                            Long obj1 = (Long) adapterByType1.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.secondLong = obj1;
                        } else {
                            sessionDeviceData.secondLong = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 152: {
                        if (isNotNull) {
                            Class<Boolean> clazz8 = Boolean.class;
                            uidHasPackageName adapterByType8 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz8));
                            Boolean obj8 = (Boolean) adapterByType8.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.flag = obj8;
                        } else {
                            sessionDeviceData.flag = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 161: {
                        if (isNotNull) {
                            Class<String> clazz10 = String.class;
                            uidHasPackageName adapterByType10 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz10));
                            String obj10 = (String) adapterByType10.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.fifthString = obj10;
                        } else {
                            sessionDeviceData.fifthString = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    // firstInt is a primitive, so the Integer read here is unboxed with
                    // intValue().
                    case 163: {
                        if (isNotNull) {
                            Class<Integer> clazz5 = Integer.class;
                            uidHasPackageName adapterByType5 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz5));
                            Integer obj5 = (Integer) adapterByType5.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.firstInt = obj5.intValue();
                        } else {
                            // A null firstInt entry is read and dropped without assigning
                            // anything, so a null under id 163 keeps whatever value the new object
                            // held.
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 164: {
                        if (isNotNull) {
                            Class<String> clazz3 = String.class;
                            uidHasPackageName adapterByType3 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz3));
                            String obj3 = (String) adapterByType3.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.secondString = obj3;
                        } else {
                            sessionDeviceData.secondString = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 192: {
                        if (isNotNull) {
                            Class<Integer> clazz5 = Integer.class;
                            uidHasPackageName adapterByType5 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz5));
                            Integer obj5 = (Integer) adapterByType5.IconCompatParcelizer(jsonReader);
                            // Same unboxing as firstInt; a null under id 192 leaves secondInt
                            // untouched.
                            sessionDeviceData.secondInt = obj5.intValue();
                        } else {
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    case 224: {
                        if (isNotNull) {
                            Class<String> clazz9 = String.class;
                            uidHasPackageName adapterByType9 = localGson.IconCompatParcelizer(new GetServiceRequest(clazz9));
                            String obj9 = (String) adapterByType9.IconCompatParcelizer(jsonReader);
                            sessionDeviceData.fourthString = obj9;
                        } else {
                            sessionDeviceData.fourthString = null;
                            jsonReader.MediaDescriptionCompat();
                        }

                        break;
                    }
                    // Ids with no case hand their value to RatingCompat, the same call used for a
                    // top-level null, and the loop moves on to the next entry.
                    default: {
                        jsonReader.RatingCompat();
                        break;
                    }
                }
            }

            // Closes the object entered before the loop; it runs only after every entry has been
            // handled.
            jsonReader.write();
            obj = sessionDeviceData;
            return obj;
        }
    }
}
