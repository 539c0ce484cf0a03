/*
 * Converts ControllerData to and from a tagged stream. Reading walks the ClientIdentity one entry
 * at a time: it maps each numeric tag from TagReader to one of fourteen fields and gets a per-type
 * adapter from AdapterResolver. Writing emits a fixed sequence of TagWriter tags into
 * TelemetryData, with adapters from AdapterFactory. Both directions handle a null object specially
 * and bracket the fields with opening and closing calls on the stream. The read tags differ from
 * the write tags (firstText is read on 192 but written under 178), so each side must be changed on
 * its own.
 */
package o;

import java.io.IOException;
import java.util.List;

public final class ControllerTypeAdapter extends ValueAdapter implements MessageWriter {
    /**
     * Used for every field value in both directions: read asks it directly, and write passes it to
     * AdapterFactory.
     */
    private AdapterResolver resolver;
    /**
     * Turns the next entry in the stream into the int tag that read branches on.
     */
    private TagReader tagReader;
    /**
     * Emits the int tag before each field value in write; its numbering is separate from
     * TagReader's.
     */
    private TagWriter tagWriter;

    /**
     * All three collaborators are stored as given; a null one fails with NullPointerException only
     * when read or write first uses it.
     */
    public ControllerTypeAdapter(AdapterResolver resolver, TagReader tagReader, TagWriter tagWriter) {
        this.resolver = resolver;
        this.tagReader = tagReader;
        this.tagWriter = tagWriter;
    }

    /**
     * Returns a new ControllerData built from one object in the stream, or null when the stream
     * starts with a null token.
     */
    @Override
    public final Object read(ClientIdentity clientIdentity) throws IOException {
        // A leading null token is passed to RatingCompat and yields null instead of an empty
        // ControllerData.
        if (clientIdentity.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
            clientIdentity.RatingCompat();
            return null;
        }
        ControllerData controller = new ControllerData();
        AdapterResolver resolver = this.resolver;
        TagReader tagReader = this.tagReader;
        // Opens the object, and write() after the loop closes it; the loop runs while
        // RemoteActionCompatParcelizer returns true.
        clientIdentity.IconCompatParcelizer();
        // Unknown tags are skipped; a JSON null is consumed and leaves the field null.
        while (clientIdentity.RemoteActionCompatParcelizer()) {
            int tag = tagReader.readTag(clientIdentity);
            // Peeked before any branch, so each field case knows whether the value is a null token
            // before consuming it.
            boolean hasValue = clientIdentity.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL;
            // The nested tests act as a switch on tag: for example, 192 sets firstText, 198 sets
            // payload and 113 sets items. Any tag outside the fourteen known ones reaches
            // RatingCompat in the innermost else.
            if (tag != 71) {
                if (tag != 72) {
                    if (tag != 74) {
                        if (tag != 76) {
                            if (tag != 113) {
                                if (tag != 124) {
                                    if (tag != 176) {
                                        if (tag != 179) {
                                            if (tag != 192) {
                                                if (tag != 198) {
                                                    if (tag != 231) {
                                                        if (tag != 237) {
                                                            if (tag != 169) {
                                                                if (tag != 170) {
                                                                    // Unknown tag: RatingCompat handles the value and
                                                                    // the loop moves on, leaving every field untouched.
                                                                    clientIdentity.RatingCompat();
                                                                    continue;
                                                                } else if (hasValue) {
                                                                    // Each non-null case reads through the resolver's
                                                                    // adapter for the field's type and then continues,
                                                                    // skipping the shared call after the chain.
                                                                    controller.fifthText = (String) resolver.getAdapter(new GetServiceRequest(String.class)).read(clientIdentity);
                                                                    continue;
                                                                } else {
                                                                    controller.fifthText = null;
                                                                }
                                                            } else if (hasValue) {
                                                                controller.secondNumber = (Integer) resolver.getAdapter(new GetServiceRequest(Integer.class)).read(clientIdentity);
                                                                continue;
                                                            } else {
                                                                controller.secondNumber = null;
                                                            }
                                                        } else if (hasValue) {
                                                            controller.fourthText = (String) resolver.getAdapter(new GetServiceRequest(String.class)).read(clientIdentity);
                                                            continue;
                                                        } else {
                                                            controller.fourthText = null;
                                                        }
                                                    } else if (hasValue) {
                                                        controller.fourthNumber = (Integer) resolver.getAdapter(new GetServiceRequest(Integer.class)).read(clientIdentity);
                                                        continue;
                                                    } else {
                                                        controller.fourthNumber = null;
                                                    }
                                                } else if (hasValue) {
                                                    // payload uses the adapter for Object, so its
                                                    // runtime type depends on what that adapter
                                                    // produces.
                                                    controller.payload = (Object) resolver.getAdapter(new GetServiceRequest(Object.class)).read(clientIdentity);
                                                    continue;
                                                } else {
                                                    controller.payload = null;
                                                }
                                            } else if (hasValue) {
                                                controller.firstText = (String) resolver.getAdapter(new GetServiceRequest(String.class)).read(clientIdentity);
                                                continue;
                                            } else {
                                                controller.firstText = null;
                                            }
                                        } else if (hasValue) {
                                            controller.secondText = (String) resolver.getAdapter(new GetServiceRequest(String.class)).read(clientIdentity);
                                            continue;
                                        } else {
                                            controller.secondText = null;
                                        }
                                    } else if (hasValue) {
                                        controller.thirdText = (String) resolver.getAdapter(new GetServiceRequest(String.class)).read(clientIdentity);
                                        continue;
                                    } else {
                                        controller.thirdText = null;
                                    }
                                } else if (hasValue) {
                                    controller.fifthNumber = (Integer) resolver.getAdapter(new GetServiceRequest(Integer.class)).read(clientIdentity);
                                    continue;
                                } else {
                                    controller.fifthNumber = null;
                                }
                            } else if (hasValue) {
                                // items is the only field whose adapter comes from a
                                // ControllerItemListType instead of a GetServiceRequest.
                                controller.items = (List) resolver.getAdapter(new ControllerItemListType()).read(clientIdentity);
                                continue;
                            } else {
                                controller.items = null;
                            }
                        } else if (hasValue) {
                            controller.firstNumber = (Integer) resolver.getAdapter(new GetServiceRequest(Integer.class)).read(clientIdentity);
                            continue;
                        } else {
                            controller.firstNumber = null;
                        }
                    } else if (hasValue) {
                        controller.thirdNumber = (Integer) resolver.getAdapter(new GetServiceRequest(Integer.class)).read(clientIdentity);
                        continue;
                    } else {
                        controller.thirdNumber = null;
                    }
                } else if (hasValue) {
                    controller.longValue = (Long) resolver.getAdapter(new GetServiceRequest(Long.class)).read(clientIdentity);
                    continue;
                } else {
                    controller.longValue = null;
                }
            } else if (hasValue) {
                // For tag 71 a null token assigns nothing, so flag keeps whatever value the new
                // ControllerData started with.
                controller.flag = (Boolean) resolver.getAdapter(new GetServiceRequest(Boolean.class)).read(clientIdentity);
                continue;
            }
            // Reached only by null-token cases of known tags; every non-null case and every
            // unknown tag continues before this.
            clientIdentity.MediaDescriptionCompat();
        }
        // Closes the object opened before the loop, once no entries remain.
        clientIdentity.write();
        return controller;
    }

    /**
     * Serializes a ControllerData; obj must be null or a ControllerData, otherwise the cast below
     * throws ClassCastException.
     */
    @Override
    public final void write(TelemetryData telemetryData, Object obj) throws IOException {
        if (obj == null) {
            // A null object is written with MediaMetadataCompat alone and emits no tags.
            telemetryData.MediaMetadataCompat();
            return;
        }
        ControllerData controller = (ControllerData) obj;
        AdapterResolver resolver = this.resolver;
        TagWriter tagWriter = this.tagWriter;
        // Opens the object; IconCompatParcelizer after the last field closes it.
        telemetryData.write();
        // A field is skipped only when it refers back to the controller itself.
        if ((Object) controller != controller.firstText) {
            // Fields go out in a fixed order, each as a tag followed by its value; a null String
            // is still tagged and handed to the adapter that AdapterFactory picks.
            tagWriter.writeTag(telemetryData, 178);
            AdapterFactory.adapterFor(resolver, String.class, controller.firstText).write(telemetryData, controller.firstText);
        }
        if ((Object) controller != controller.longValue) {
            tagWriter.writeTag(telemetryData, 181);
            AdapterFactory.adapterFor(resolver, Long.class, controller.longValue).write(telemetryData, controller.longValue);
        }
        if ((Object) controller != controller.firstNumber) {
            tagWriter.writeTag(telemetryData, 75);
            AdapterFactory.adapterFor(resolver, Integer.class, controller.firstNumber).write(telemetryData, controller.firstNumber);
        }
        if ((Object) controller != controller.secondText) {
            tagWriter.writeTag(telemetryData, 126);
            AdapterFactory.adapterFor(resolver, String.class, controller.secondText).write(telemetryData, controller.secondText);
        }
        if ((Object) controller != controller.thirdText) {
            tagWriter.writeTag(telemetryData, 228);
            AdapterFactory.adapterFor(resolver, String.class, controller.thirdText).write(telemetryData, controller.thirdText);
        }
        if ((Object) controller != controller.fourthText) {
            tagWriter.writeTag(telemetryData, 14);
            AdapterFactory.adapterFor(resolver, String.class, controller.fourthText).write(telemetryData, controller.fourthText);
        }
        if ((Object) controller != controller.fifthText) {
            tagWriter.writeTag(telemetryData, 147);
            AdapterFactory.adapterFor(resolver, String.class, controller.fifthText).write(telemetryData, controller.fifthText);
        }
        if ((Object) controller != controller.secondNumber) {
            tagWriter.writeTag(telemetryData, 116);
            AdapterFactory.adapterFor(resolver, Integer.class, controller.secondNumber).write(telemetryData, controller.secondNumber);
        }
        if ((Object) controller != controller.thirdNumber) {
            tagWriter.writeTag(telemetryData, 176);
            AdapterFactory.adapterFor(resolver, Integer.class, controller.thirdNumber).write(telemetryData, controller.thirdNumber);
        }
        if ((Object) controller != controller.fourthNumber) {
            tagWriter.writeTag(telemetryData, 179);
            AdapterFactory.adapterFor(resolver, Integer.class, controller.fourthNumber).write(telemetryData, controller.fourthNumber);
        }
        if ((Object) controller != controller.fifthNumber) {
            tagWriter.writeTag(telemetryData, 226);
            AdapterFactory.adapterFor(resolver, Integer.class, controller.fifthNumber).write(telemetryData, controller.fifthNumber);
        }
        if (controller != controller.payload) {
            tagWriter.writeTag(telemetryData, 86);
            AdapterFactory.adapterFor(resolver, Object.class, controller.payload).write(telemetryData, controller.payload);
        }
        if (controller != controller.items) {
            tagWriter.writeTag(telemetryData, 184);
            // items goes through adapterForType with a ControllerItemListType, the same kind of
            // type object that read uses for this field.
            AdapterFactory.adapterForType(resolver, new ControllerItemListType(), controller.items).write(telemetryData, controller.items);
        }
        // flag is written last under tag 144 on every call, with no self-reference test, using the
        // adapter for primitive boolean.
        tagWriter.writeTag(telemetryData, 144);
        AdapterFactory.adapterFor(resolver, boolean.class, controller.flag).write(telemetryData, controller.flag);
        telemetryData.IconCompatParcelizer();
    }
}
