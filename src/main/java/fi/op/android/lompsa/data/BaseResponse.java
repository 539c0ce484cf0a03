/*
 * Base of API answers. It holds the body status, error details, sequence and headers.
 * parseResponse runs a Retrofit call and turns any non-2xx answer into an HttpStatusException
 * built from the JSON error body. readFields and readField fill the fields from a Gson JsonReader,
 * with FieldIndexReader turning each key into an index. writeTo and writeFields emit them again
 * through FieldNameWriter. Checked stream exceptions escape unchecked through sneakyThrow.
 */
package fi.op.android.lompsa.data;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import common.ErrorInfo;
import common.FieldIndexReader;
import common.FieldNameWriter;
import o.TypeAdapterResolver;
import retrofit2.Call;
import retrofit2.Response;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

	@SerializedName(value = "status")
	protected int status;

    public final int getStatus() {
        return status;
    }

    /** Refuses an answer whose status is an error (as ApiClient does; P2P details checks again). */
    public final void checkStatus() {
        // Only 0 and 300 pass, so a body status of 200 throws "Status 200".
        if (status != 0 && status != 300) {
            throw new IllegalStateException("Status " + status);
        }
    }

    public final void setStatus(int status) {
        this.status = status;
    }

	@SerializedName(value = "error")
	public ErrorInfo error;

	@SerializedName(value = "description")
	public String description;

	@SerializedName(value = "message")
	public String message;

	@SerializedName(value = "estimatedEndDate")
	public Long estimatedEndDate;

	/**
	 * Has no SerializedName, yet readField and writeFields still carry it by field index.
	 */
	public int sequence;

	/**
	 * Holder for the HTTP headers of the response.
	 */
	public Headers headers;

	/**
	 * Executes the call and returns the response if it was successful. Otherwise
	 * parses the error body and throws it as an {@link HttpStatusException}.
     */
	public static <T> Response<T> parseResponse(Call<T> call)
			throws HttpStatusException, IOException {

		// Synchronous: blocks the calling thread until the answer or an IOException arrives.
		Response<T> response = call.execute();
		// OkHttp counts 200 to 299 as success, so a 404 or 500 goes on to error parsing.
		if (response.raw().isSuccessful()) {
			return response;
		}

		// Error parsing started here.
		String errorMessage = "";
		String errorDescription = "";
		int errorCode = -1;

		// Stays null unless the body parses as an object and the top-level reads succeed.
		ErrorInfo error = null;
		try {
			// An IOException while reading the body propagates to the caller; a non-JSON body
			// raises a JSONException, which is caught below.
			JSONObject json = new JSONObject(response.errorBody().string());

			if (json.has("message")) {
				errorMessage = json.getString("message");
			}

			if (json.has("description")) {
				errorDescription = json.getString("description");
			}

			if (json.has("status")) {
				// A non-numeric status throws a JSONException before the ErrorInfo is made, so the
				// exception then carries a null error.
				errorCode = json.getInt("status");
			}

			// Created even without an "error" key, so a parsed body always yields a non-null,
			// possibly empty ErrorInfo.
			error = new ErrorInfo();

			if (json.has("error")) {

				// If "error" is not an object, this throws, and the empty ErrorInfo already
				// assigned is kept.
				JSONObject errorObj = json.getJSONObject("error");

				if (errorObj.has("localized_title")) {
					error.localizedTitle = errorObj.getString("localized_title");
				}

				if (errorObj.has("localized_description")) {
					error.localizedDescription = errorObj
							.getString("localized_description");
				}

				if (errorObj.has("debug_description")) {
					error.debugDescription = errorObj.getString("debug_description");
				}
			}

			// POJO values were read successfully

		} catch (JSONException e) {

			// No-op here, the values parsed so far are kept
		}

		// Reached for every non-2xx answer, whether parsing fully succeeded, partly did or failed.
		throw new HttpStatusException(response, errorMessage, errorDescription, errorCode,
				error);
	}

    public final void readFields(Gson read, JsonReader reader, FieldIndexReader fieldReader) {
        try {
            // The reader must be positioned at an object start; the whole object, closing brace
            // included, is consumed.
            reader.beginObject();
            while (reader.hasNext()) {
                // fieldReader yields the index for the next key, and readField then consumes that
                // key's value.
                readField(read, reader, fieldReader.readFieldIndex(reader));
            }
            reader.endObject();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    public final void readField(Gson read, JsonReader reader, int type) {
        try {
            // False only when the next token is JSON null.
            boolean b = reader.peek() != JsonToken.NULL;
            switch (type) {
                case 41:
                    // For the primitive status and sequence, a JSON null is consumed and leaves
                    // the old value in place; the object fields below are reset to null instead.
                    if (b) {
                        status = read.getAdapter(TypeToken.get(Integer.class))
                                .read(reader).intValue();
                    } else {
                        reader.nextNull();
                    }
                    return;
                case 66:
                    if (b) {
                        sequence = read.getAdapter(TypeToken.get(Integer.class))
                                .read(reader).intValue();
                    } else {
                        reader.nextNull();
                    }
                    return;
                case 36:
                    if (b) {
                        error = read.getAdapter(TypeToken.get(ErrorInfo.class))
                                .read(reader);
                    } else {
                        error = null;
                        reader.nextNull();
                    }
                    return;
                case 179:
                    if (b) {
                        message = read.getAdapter(TypeToken.get(String.class))
                                .read(reader);
                    } else {
                        message = null;
                        reader.nextNull();
                    }
                    return;
                case 58:
                    if (b) {
                        headers = read.getAdapter(TypeToken.get(Headers.class))
                                .read(reader);
                    } else {
                        headers = null;
                        reader.nextNull();
                    }
                    return;
                case 158:
                    if (b) {
                        estimatedEndDate = read.getAdapter(TypeToken.get(Long.class))
                                .read(reader);
                    } else {
                        estimatedEndDate = null;
                        reader.nextNull();
                    }
                    return;
                case 84:
                    if (b) {
                        description = read.getAdapter(TypeToken.get(String.class))
                                .read(reader);
                    } else {
                        description = null;
                        reader.nextNull();
                    }
                    return;
                default:
                    // Unknown indices have their value skipped, which keeps the reader aligned for
                    // the next key.
                    reader.skipValue();
                    return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    /**
     * Wraps writeFields in its own object; calling writeFields directly lets a caller put these
     * pairs into an object it opened itself.
     */
    public final void writeTo(Gson write, JsonWriter writer, FieldNameWriter fieldWriter) {
        try {
            writer.beginObject();
            writeFields(write, writer, fieldWriter);
            writer.endObject();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void writeFields(Gson write, JsonWriter writer, FieldNameWriter fieldWriter) {
        try {
            // status and sequence are primitives and are written on every call.
            fieldWriter.writeFieldName(writer, 100);
            TypeAdapterResolver.resolve(write, Integer.TYPE, status).write(writer, status);
            // A field is never this instance, so these fields are written even when null
            if (estimatedEndDate != (Object) this) {
                fieldWriter.writeFieldName(writer, 130);
                TypeAdapterResolver.resolve(write, Long.class, estimatedEndDate).write(writer, estimatedEndDate);
            }
            if (message != (Object) this) {
                fieldWriter.writeFieldName(writer, 126);
                TypeAdapterResolver.resolve(write, String.class, message).write(writer, message);
            }
            if (description != (Object) this) {
                fieldWriter.writeFieldName(writer, 182);
                TypeAdapterResolver.resolve(write, String.class, description).write(writer, description);
            }
            if (error != (Object) this) {
                fieldWriter.writeFieldName(writer, 65);
                TypeAdapterResolver.resolve(write, ErrorInfo.class, error).write(writer, error);
            }
            fieldWriter.writeFieldName(writer, 237);
            TypeAdapterResolver.resolve(write, Integer.TYPE, sequence)
                    .write(writer, sequence);
            if (headers != (Object) this) {
                fieldWriter.writeFieldName(writer, 40);
                TypeAdapterResolver.resolve(write, Headers.class, headers).write(writer, headers);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions of the stream calls without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception reach the caller unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)", so each catch
        // block ends in a throw.
        throw (T) thrown;
    }

	/**
	 * Exception that carries the HTTP status and the parsed error body.
	 */
	public static class HttpStatusException extends Exception {
		/**
		 * HTTP code from the response line, separate from statusCode out of the body: an HTTP 500
		 * whose body has status 42 gives code 500 and statusCode 42.
		 */
		public final int code;

		public String message;
		public String description;
		public int statusCode = -1;
		public ErrorInfo error;
		/**
		 * Holder for the HTTP headers of the failed response.
		 */
		public Headers headers;

		HttpStatusException(Response response, String message, String description, int statusCode, ErrorInfo error) {
			// The raw OkHttp response supplies both the code and the headers, even when the body
			// could not be parsed.
			this.code = response.raw().code();
			this.headers = response.raw().headers();

			// Error string values are fetched already from the error response body.
			this.message = message;
			this.description = description;

			// Error body status holder
			this.statusCode = statusCode;
			this.error = error;
		}
	}
}
