/*
 * Sends HTTP requests for two jobs: fetching a JSON config object, and posting a JSON array of
 * events. It reports each result through weakly held callbacks on the main thread. A Request is
 * built first. Its URL comes from configUri or eventsUri plus path segments and query parameters,
 * any body is gzip-compressed, and construction errors are kept in Request.exception and reported
 * at once. send then runs the exchange on a background thread and wraps the outcome in a Response,
 * which requestConfig and sendEvents parse before the notify methods post success or failure to
 * the main handler. The base URIs come from loadUrls, which init runs after reading the Config.
 */
package com.melvalor.android.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.NetworkingUtil;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InvalidObjectException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

class Sender {
	// log tag
	protected static String TAG = "Sender";
	// data
	private Config config;
	/**
	 * Base URI for config requests. It is null when urlConfig fails to parse and no default can be
	 * built; config requests then fail during Request construction with "Uri null".
	 */
	protected Uri configUri;
	protected Uri eventsUri;

	/**
	 * Runs on background threads and on the caller's thread alike, so delivery is always posted to
	 * the main handler. The failure callback is the one the Request holds weakly, so a collected
	 * callback means the failure is silently dropped.
	 */
	private void notifyFailure(@NonNull final Request request,
	                           @Nullable final Response response, // could be null, if error occurred before request ran
	                           @NonNull final Exception exception) {
		// take underlying callback, meant for outer scope, and extract into safe runnable for this scope
		SafetyUtil.runAsyncOnHandler(SafetyUtil.mainHandler, new SafetyUtil.SafeRunnable() {
			@Override
			public void execute() {
				SafetyUtil.assertMainThread();
				// The weak reference is read only at delivery time, on the main thread, not when
				// the failure happened.
				final FailureCallback callback = request.callback == null ? null : request.callback.get();
				if (callback != null) {
					callback.onFailure(Sender.this, request.id, response, exception);
				}
			}
		});
	}

	/**
	 * The success callback is passed in separately because Request only stores the failure
	 * callback.
	 */
	private void notifyJsonSuccess(@Nullable final WeakReference<SuccessJsonCallback> callbackRef,
	                               @NonNull final Request request,
	                               @NonNull final Response response,
	                               @NonNull final JSONObject json) {
		// take underlying callback, meant for outer scope, and extract into safe runnable for this scope
		SafetyUtil.runAsyncOnHandler(SafetyUtil.mainHandler, new SafetyUtil.SafeRunnable() {
			@Override
			public void execute() {
				SafetyUtil.assertMainThread();
				final SuccessJsonCallback callback = callbackRef == null ? null : callbackRef.get();
				if (callback != null) {
					callback.onSuccess(Sender.this, request.id, response, json);
				}
				// The callback runs first; an events request reaching the object path is then
				// logged as a type mismatch.
				if ("events".equals(request.type)) {
					SafetyUtil.logError(1000, "Event success expects JSONArray but received JSONObject", null, false);
				}
			}
		});
	}

	private void notifyJsonArraySuccess(@Nullable final WeakReference<SuccessJsonArrayCallback> callbackRef,
	                                    @NonNull final Request request,
	                                    @NonNull final Response response,
	                                    @NonNull final JSONArray json) {
		// take underlying callback, meant for outer scope, and extract into safe runnable for this scope
		SafetyUtil.runAsyncOnHandler(SafetyUtil.mainHandler, new SafetyUtil.SafeRunnable() {
			@Override
			public void execute() {
				SafetyUtil.assertMainThread();
				final SuccessJsonArrayCallback callback = callbackRef == null ? null : callbackRef.get();
				if (callback != null) {
					callback.onSuccess(Sender.this, request.id, response, json);
				}
				// Mirror of the object case: arrays are expected only for events, so any other
				// request type is logged after its callback has run.
				if ("events".equals(request.type)) {
					// event responses need no further handling here
				} else {
					SafetyUtil.logError(1000, "Config success expects JSONObject but received JSONArray", null, false);
				}
			}
		});
	}

	/**
	 * The connection is opened on the calling thread, but all network I/O runs inside the
	 * background runnable. Every outcome ends in exactly one notify call or the processing
	 * callback.
	 */
	private void send(@NonNull final Request request, @NonNull final InternalProcessResponseCallback callback) {
		final HttpURLConnection connection = openConnection(request);
		if (connection == null) {
			// openConnection stores its reason in request.exception, which becomes the cause here.
			final Exception exception = new Exception("Could not create connection", request.exception);
			SafetyUtil.logError(1000,
				"Sender exception: " + exception.getMessage() + " " + (request.exception == null ? "" : request.exception.toString()),
				exception, false);
			notifyFailure(request, null, exception);
			return;
		}
		// retrieve config timeouts
		Double connectTimeout = config.getDouble("connectTimeout");
		// Missing, zero or negative settings fall back to 15 seconds to connect and 30 seconds to
		// read.
		if (connectTimeout == null || connectTimeout <= 0) {
			connectTimeout = 15d;
		}
		Double readTimeout = config.getDouble("readTimeout");
		if (readTimeout == null || readTimeout <= 0) {
			readTimeout = 30d;
		}
		// Seconds become milliseconds with the fraction truncated, e.g. 2.5 gives 2500 and 0.0005
		// gives 0, which HttpURLConnection treats as no timeout.
		final int connectTimeoutInMilliseconds = (int) (connectTimeout * 1000);
		final int readTimeoutInMilliseconds = (int) (readTimeout * 1000);
		// running in background
		if (!SafetyUtil.runInBackground(new SafetyUtil.SafeRunnable() {

			@Override
			public void execute() {
				// Stays null until the status line has been read, so failures before that reach
				// notifyFailure with no response.
				Response response = null;
				InputStream responseIn = null;
				OutputStream requestOut = null;
				try {
					// headers
					for (Map.Entry<String, String> header : request.headers.entrySet()) {
						connection.setRequestProperty(header.getKey(), header.getValue());
					}
					// config
					connection.setDoInput(true);
					connection.setConnectTimeout(connectTimeoutInMilliseconds);
					connection.setReadTimeout(readTimeoutInMilliseconds);
					connection.setUseCaches(false);
					Logger.log(4000, TAG, null, "request : ", request.url == null ? "null" : request.url.toString());
					// postData
					if (request.postData != null && request.postData.length > 0) {
						connection.setRequestMethod("POST");
						connection.setDoOutput(true);
						connection.setFixedLengthStreamingMode(request.postData.length);
						// out
						requestOut = new BufferedOutputStream(connection.getOutputStream());
						requestOut.write(request.postData);
						requestOut.flush();
					} else {
						connection.setRequestMethod("GET");
						connection.connect();
					}
					// For the POST branch, this call completes the request after the body has been
					// written.
					final int responseCode = connection.getResponseCode();
					final String responseMessage = connection.getResponseMessage();
					final Map<String, List<String>> responseHeaders = connection.getHeaderFields();
					// response including headers, also handed to the failure callback from here on
					final Response fullResponse = new Response(responseCode, responseMessage, responseHeaders);
					response = fullResponse;
					Logger.log(4000, TAG, null, "response code : " + fullResponse.code, fullResponse.message);
					// Only 2xx counts as success. A 304 answering If-Modified-Since, for example,
					// goes to the failure branch.
					if (fullResponse.code >= 200 && fullResponse.code < 300) {
						// process gzip
						final String encoding = connection.getContentEncoding();
						// in
						responseIn = connection.getInputStream();
						// The body is unwrapped only when the server declares gzip, compared
						// case-insensitively.
						if ("gzip".equalsIgnoreCase(encoding)) {
							responseIn = new GZIPInputStream(responseIn, 8192);
						}
						// read
						fullResponse.body = NetworkingUtil.readBytes(responseIn, 0);
						// success
						callback.onResponse(fullResponse);
					} else {
						// failure
						String message = "Send failed: " + fullResponse.code + " " + fullResponse.message;
						// in error
						responseIn = connection.getErrorStream();
						// read
						final byte[] responseBytes = NetworkingUtil.readBytes(responseIn, 0);
						// The error body is kept and appended only when it has 1 to 9999 bytes.
						// For example, a 40-byte body on a 503 gives "Send failed: 503 Service
						// Unavailable" plus that text.
						if (responseBytes.length > 0 && responseBytes.length < 10000) {
							fullResponse.bodyString = new String(responseBytes, Constants.utf8Charset);
							message += " " + fullResponse.bodyString;
						}
						// exception
						final RuntimeException exception = new RuntimeException(message);
						notifyFailure(request, fullResponse, exception);
					}
				}
				catch (Exception e) {
					// exception
					notifyFailure(request, response, e);
				}
				// finally
				finally {
					// clean up connection
					SafetyUtil.closeQuietly(responseIn, true);
					// The finally block runs on success, HTTP failure and exceptions alike,
					// including exceptions thrown by the processing callback.
					SafetyUtil.closeQuietly(requestOut, true);
					connection.disconnect();
				}
			}
		})) {
			// unable to run async
			final RejectedExecutionException exception = new RejectedExecutionException("Request runnable rejected");
			// runInBackground returned false, so the runnable never ran; the failure carries no
			// response.
			SafetyUtil.logError(1000, "Sender exception", exception, true);
			notifyFailure(request, null, exception);
		}
	}

	@Nullable
	protected HttpURLConnection openConnection(@NonNull Request request) {
		// A null URL means Request construction already failed. The reason is recorded here so
		// send can wrap it.
		if (request.url == null) {
			request.exception = new Exception("Request URL is null");
			return null;
		}
		try {
			return (HttpURLConnection) request.url.openConnection();
		} catch (Exception e) {
			request.exception = e;
			return null;
		}
	}

	@NonNull
	UUID requestConfig(@NonNull final ArrayList<String> relativePath,
	                  @Nullable final Long dateLastModified,
		              @NonNull final WeakReference<SuccessJsonCallback> successCallback,
		                           @Nullable final WeakReference<FailureCallback> failureCallback) {
		// No body is given, so config is fetched with GET, with relativePath segments appended to
		// configUri.
		final Request request = new Request("config", configUri, relativePath, null, null, null, null, null, failureCallback);
		// Construction errors are still delivered asynchronously. The id is returned either way so
		// callers can match the failure to this call.
		if (request.exception != null) {
			notifyFailure(request, null, request.exception);
			return request.id;
		}
		// If-Modified-Since
		if (dateLastModified != null) {
			// The millisecond timestamp is formatted as an HTTP date by NetworkingUtil.
			request.headers.put("If-Modified-Since", NetworkingUtil.formatHttpDate(dateLastModified));
		}
		send(request, new InternalProcessResponseCallback() {
				@Override
				public void onResponse(@NonNull final Response response) {
					// An empty 2xx body yields an empty JSONObject rather than a failure.
					JSONObject json = new JSONObject();
					if (response.body != null && response.body.length > 0) {
						try {
							final String str = new String(response.body, Constants.utf8Charset);
							json = new JSONObject(str);
						} catch (Exception e) {
							// Parse errors become a failure with the JSON error kept as cause.
							// Success is then skipped by the return.
							final InvalidObjectException exception = new InvalidObjectException("Could not deserialize config response");
							exception.initCause(e);
							notifyFailure(request, response, exception);
							return;
						}
					}
					notifyJsonSuccess(successCallback, request, response, json);
				}
			});
		return request.id;
	}

	/**
	 * config must be assigned before loadUrls, which reads every URL setting from it.
	 */
	void init() {
		config = DependencyManager.getConfig();
		loadUrls();
	}

	@NonNull
	UUID sendEvents(@NonNull final JSONArray events,
			@Nullable String timezone,
			@Nullable final WeakReference<SuccessJsonArrayCallback> successCallback,
			@Nullable final WeakReference<FailureCallback> failureCallback) {
		Map<String, String> queryParams = new HashMap<>();
		// The client send time is in milliseconds at call time. The time zone is added only when
		// non-empty.
		queryParams.put("clientSendTimestamp", String.valueOf(System.currentTimeMillis()));
		if (StringUtil.isNotEmpty(timezone)) {
			queryParams.put("clientTimeZone", timezone);
		}
		// The events array goes in as meta, so the request becomes a POST of gzipped JSON.
		final Request request = new Request("events", eventsUri, null, queryParams, events, null, null, null,
				failureCallback);
		if (request.exception != null) {
			notifyFailure(request, null, request.exception);
			return request.id;
		}

		// send
		send(request, new InternalProcessResponseCallback() {
				@Override
				public void onResponse(@NonNull final Response response) {
					// An empty body yields an empty JSONArray, as the success callback declares
					// its array @NonNull.
					JSONArray json = new JSONArray();
					if (response.body != null && response.body.length > 0) {
						try {
							final String str = new String(response.body, Constants.utf8Charset);
							json = new JSONArray(str);
						} catch (Exception e) {
							final InvalidObjectException exception = new InvalidObjectException("Could not deserialize event response");
							exception.initCause(e);
							notifyFailure(request, response, exception);
							return;
						}
					}
					notifyJsonArraySuccess(successCallback, request, response, json);
				}
			});
		return request.id;
	}

	/**
	 * Each URI uses an explicit urlConfig or urlEvents when Uri.parse accepts it. A default is
	 * built only when parsing throws, as it does for a null string.
	 */
	void loadUrls() {
		final String account = (String) config.get(String.class, "account", false);
		final String dataset = (String) config.get(String.class, "dataset", false);
		final Integer defaultPort = (Integer) config.get(Integer.class, "port", false);
		String domain = (String) config.get(String.class, "domain", false);
		final String protocol = (String) config.get(String.class, "protocol", false);
		final Boolean useCDN = (Boolean) config.get(Boolean.class, "useCDN", false);
		// With no domain configured, the host is derived from the account name.
		if (!StringUtil.isNotEmpty(domain)) {
			domain = account + ".acmecorp.example";
		}
		// The setting exreserve.server.url (e.g. http://localhost:8080) puts one server in place of
		// the config and events hosts below; unset, those hosts stay.
		final String serverUrl = System.getProperty("exreserve.server.url");
		final Uri serverUri = StringUtil.isNotEmpty(serverUrl) ? Uri.parse(serverUrl) : null;
		// urlConfig
		final String urlConfig = (String) config.get(String.class, "urlConfig", false);
		try {
			configUri = Uri.parse(urlConfig);
		} catch (Exception e) {
			configUri = null;
			if (StringUtil.isNotEmpty(urlConfig)) {
				Logger.log(2000, TAG, e, "Falling back to default URL for config, issue getting Uri from ", urlConfig);
			}
			// default
			if (StringUtil.isNotEmpty(account) && StringUtil.isNotEmpty(dataset) && StringUtil.isNotEmpty(domain)) {
				Uri.Builder builder = new Uri.Builder();
				builder.scheme(protocol);
				// The CDN host is used unless useCDN is explicitly false; null counts as true.
				String configDomain = (useCDN == null || useCDN) ? "cdn.acmecorp.example" : domain;
				builder.encodedAuthority(configDomain + ":" + defaultPort);
				// A set system property replaces both scheme and authority but leaves the path
				// below untouched.
				if (serverUri != null) {
					builder.scheme(serverUri.getScheme());
					builder.encodedAuthority(serverUri.getEncodedAuthority());
				}
				// For example, dataset "d1" and account "a1" give the path
				// /api/dataset/d1/appConfig?_ak=a1.
				builder.appendPath("api");
				builder.appendPath("dataset");
				builder.appendPath(dataset);
				builder.appendPath("appConfig");
				builder.appendQueryParameter("_ak", account);

				try {
					configUri = builder.build();
				} catch (Exception e1) {
					Logger.log(1000, TAG, e1, "Could not build URL for retrieving config: issue with ", builder.toString());
				}
			} else if (!config.isLayerEmpty(1)) {
				Logger.log(2000, TAG, e, "Could not build URL for retrieving config: account, dataset or domain invalid");
			}
		}
		// urlEvents
		final String urlEvents = (String) config.get(String.class, "urlEvents", false);
		try {
			eventsUri = Uri.parse(urlEvents);
		} catch (Exception e) {
			eventsUri = null;
			if (StringUtil.isNotEmpty(urlEvents)) {
				Logger.log(2000, TAG, e, "Falling back to default URL for events, issue with ", urlEvents);
			}
			// base URL
			if (StringUtil.isNotEmpty(account) && StringUtil.isNotEmpty(dataset) && StringUtil.isNotEmpty(domain)) {
				Uri.Builder builder = new Uri.Builder();
				builder.scheme(protocol);
				// Events always go to the configured or derived domain, never the CDN host.
				builder.encodedAuthority(domain + ":" + defaultPort);
				if (serverUri != null) {
					builder.scheme(serverUri.getScheme());
					builder.encodedAuthority(serverUri.getEncodedAuthority());
				}
				// For example, dataset "d1" and account "a1" give /mr/dataset/d1?_ak=a1.
				builder.appendPath("mr");
				builder.appendPath("dataset");
				builder.appendPath(dataset);
				builder.appendQueryParameter("_ak", account);

				try {
					eventsUri = builder.build();
				} catch (Exception e1) {
					Logger.log(1000, TAG, e1, "Could not build URL for sending events, issue with ", builder.toString());
				}
			} else if (!config.isLayerEmpty(1)) {
				Logger.log(2000, TAG, e, "Could not build URL for sending events: account, dataset or domain invalid");
			}
		}
	}

	private interface InternalProcessResponseCallback {
		void onResponse(@NonNull final Response response);
	}

	interface SuccessJsonCallback {
		void onSuccess(@NonNull Object source, @NonNull UUID id,
		               @NonNull Response response, @NonNull JSONObject json);
	}

	interface SuccessJsonArrayCallback {
		void onSuccess(@NonNull Object source, @NonNull UUID id,
		               @NonNull Response response, @NonNull JSONArray json);
	}

	interface FailureCallback {
		void onFailure(@NonNull Object source, @NonNull UUID id,
		               @Nullable Response response, @NonNull Exception exception);
	}

	/**
	 * Built once per call; the constructor never throws. The first error it meets is stored in
	 * exception, leaving url null or postData unset, and callers check exception before sending.
	 */
	protected static class Request {
		// data
		@NonNull final String type;
		@NonNull final UUID id;
		@Nullable final URL url;
		@NonNull final Map<String, String> headers = new HashMap<>();
		@Nullable final WeakReference<FailureCallback> callback;
		@Nullable Exception exception;
		@Nullable byte[] postData;

		private Request(@NonNull final String type, @Nullable final Uri baseUri,
		                @Nullable List<String> relativePath, @Nullable Map<String, String> params,
		        @Nullable JSONArray meta, @Nullable JSONObject user, @Nullable byte[] data, @Nullable String dataType,
		                @Nullable final WeakReference<FailureCallback> callback) {
			// A fresh random id identifies the request to callbacks and also serves as the
			// multipart boundary.
			this.id = UUID.randomUUID();
			this.type = type;
			this.callback = callback;
			// url
			Uri originalUri = baseUri;
			URL parsedUrl = null;
			String uriStr = originalUri == null ? null : originalUri.toString();
			OutputStream pipe = null;
			try {
				// append path
				if (relativePath != null && originalUri != null) {
					Uri.Builder builder = originalUri.buildUpon();
					for (String part : relativePath) {
						builder.appendPath(part);
					}
					originalUri = builder.build();
				}
				// append query params
				Uri targetUri = params != null ? NetworkingUtil.addQueryParams(params, originalUri) : originalUri;
				if (targetUri == null) {
					throw new NullPointerException("Uri null");
				}
				uriStr = targetUri.toString();
				parsedUrl = new URL(uriStr);
			} catch (Exception e) {
				// Only the first error is kept, so later steps cannot mask the original cause.
				if (exception == null) {
					exception = e;
				}
				SafetyUtil.logError(1000, "Sender issue with " + type + " url: " + uriStr +
					" paths: " + (relativePath == null ? "null" : relativePath.toString()) +
					" queries: " + (params == null ? "null" : params.toString()), e, false);
				parsedUrl = null;
			}
			this.url = parsedUrl;
			// check exception
			if (this.exception != null) return;
			// postdata
			this.postData = null;
			// skip to end if no post data
			if (meta == null && user == null && data == null) return;
			// data and its mime type must be given together
			if (data == null ? StringUtil.isNotEmpty(dataType) : !StringUtil.isNotEmpty(dataType)) {
				// Reached when exactly one of data and dataType is present, for example bytes with
				// an empty type.
				RuntimeException e = new RuntimeException("Unable to send request, postData and postDataMimeType must exist as pair.");
				if (exception == null) {
					exception = e;
				}
				SafetyUtil.logError(1000, "Sender exception", e, true);
				return;
			}
			// serialize JSON
			String serializedJson = null;
			if (meta != null) {
				serializedJson = meta.toString();
				if (serializedJson == null) {
					RuntimeException e = new RuntimeException("Unable to send request, could not serialize JSON");
					if (exception == null) {
						exception = e;
					}
					SafetyUtil.logError(1000, "Sender exception", e, true);
					return;
				}
			}
			// handle user meta data case
			if (user != null) {
				// When both meta and user are given, the user object replaces the serialized meta.
				serializedJson = user.toString();
				if (serializedJson == null) {
					final RuntimeException e = new RuntimeException("Unable to send request, could not serialize JSON");
					if (exception == null) {
						exception = e;
					}
					SafetyUtil.logError(1000, "Sender exception", e, true);
					return;
				}
			}
			ByteArrayOutputStream compressedBox;
			compressedBox = new ByteArrayOutputStream();
			// compress pipe
			try {
				// Every body is gzip-compressed, whichever of the three layouts below is written.
				pipe = new GZIPOutputStream(compressedBox); // throws IOException
				// data
				if (serializedJson != null && data != null) {
					// JSON plus raw data becomes a two-part form, with the JSON in part "meta" and
					// the bytes in the second part.
					final String boundary = id.toString();
					headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
					String notice = "--" + boundary + "\r\n";
					pipe.write(notice.getBytes(Constants.utf8Charset));
					notice = "Content-Disposition: form-data; name=\"meta\"\r\n";
					pipe.write(notice.getBytes(Constants.utf8Charset));
					notice = "Content-Type: application/json\r\n\r\n";
					pipe.write(notice.getBytes(Constants.utf8Charset));
					notice = serializedJson;
					pipe.write(notice.getBytes(Constants.utf8Charset));
					notice = "\r\n";
					pipe.write(notice.getBytes(Constants.utf8Charset));
					String partName = "undefined";
					// The part name is the text before the slash, e.g. "image/png" gives "image".
					// "png" or "/png" keep "undefined" because the slash index is -1 or 0.
					final int indexOfSlash = dataType.indexOf('/');
					if (indexOfSlash > 0) {
						partName = dataType.substring(0, indexOfSlash);
					}
					notice = "--" + boundary + "\r\n";
					pipe.write(notice.getBytes(Constants.utf8Charset));
					notice = "Content-Disposition: form-data; name=\"" + partName + "\"; size=" + String.valueOf(data.length) + "\r\n";
					pipe.write(notice.getBytes(Constants.utf8Charset));
					notice = "Content-Type: " + dataType + "\r\n\r\n";
					pipe.write(notice.getBytes(Constants.utf8Charset));
					pipe.write(data);
					notice = "\r\n";
					pipe.write(notice.getBytes(Constants.utf8Charset));
					notice = "--" + boundary + "--" + "\r\n";
					pipe.write(notice.getBytes(Constants.utf8Charset));
				} else if (serializedJson != null) {
					this.headers.put("Content-Type", "application/json;charset=utf-8");
					pipe.write(serializedJson.getBytes(Constants.utf8Charset));
				} else {
					this.headers.put("Content-Type", dataType);
					pipe.write(data);
				}
				pipe.flush();
				// close writes the gzip trailer. Reading compressedBox before it would give
				// incomplete bytes.
				pipe.close();
				this.postData = compressedBox.toByteArray();
				// The encoding header is set only after compression finished, so a failed body
				// leaves no gzip header.
				headers.put("Content-Encoding", "gzip");
			}
			catch (Exception e ) {
				if (exception == null) {
					exception = e;
				}
				SafetyUtil.logError(1000, "Sender exception, unable to create request", e, true);
			} finally {
				// This runs after the explicit close on success, and as the only close when
				// writing failed.
				SafetyUtil.closeQuietly(pipe, true);
			}
		}
	}

	/**
	 * Holds what send read from the connection. body is filled only on the 2xx path, and
	 * bodyString only for short error bodies.
	 */
	static class Response {
		final int code;
		final String message;
		final Map<String, List<String>> headers;
		byte[] body;
		// error body text
		String bodyString;

		private Response(final int code, final String message, final Map<String, List<String>> headers) {
			this.code = code;
			this.message = message;
			this.headers = headers;
		}
	}

	/**
	 * Construction reads the config and builds both URIs immediately, so requests can be made
	 * right away.
	 */
	Sender() {
		init();
	}
}
