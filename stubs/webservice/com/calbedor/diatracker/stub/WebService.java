/*
 * Stand-in for the app's web service, which cannot be had here: a small HTTP server on this
 * machine (127.0.0.1, the port in R.string.base_url) that answers the methods the app calls, in the
 * service's protocol. Accounts, patients, doctors and the first query message come from seed.json
 * beside this file; dia checks, medications and query messages are kept in memory.
 *
 * Start it by hand: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *     -Dexec.mainClass=com.calbedor.diatracker.stub.WebService
 */
package com.calbedor.diatracker.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
	public static final int PORT = 8089;
	static final String SEED = "stubs/webservice/seed.json";

	/** id -> the last record sent for it */
	public final Map<Integer, JSONObject> diaChecks = Collections.synchronizedMap(new LinkedHashMap<Integer, JSONObject>());
	public final Map<Integer, JSONObject> medications = Collections.synchronizedMap(new LinkedHashMap<Integer, JSONObject>());
	/** the query chains of all patients and doctors, oldest first */
	public final List<JSONObject> notifications = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** the mails the service has sent */
	public final List<String> mails = Collections.synchronizedList(new ArrayList<String>());

	private final JSONArray accounts;
	private final JSONArray doctors;
	private final HttpServer server;
	private int lastId;
	private static FileLock lock;

	private WebService(JSONObject seed) throws IOException, JSONException {
		accounts = seed.getJSONArray("accounts");
		doctors = seed.getJSONArray("doctors");
		JSONArray chain = seed.getJSONArray("notifications");
		for (int i = 0; i < chain.length(); i++) {
			notifications.add(chain.getJSONObject(i));
		}
		server = bind();
		server.createContext("/", this::handle);
		server.start();
	}

	/**
	 * Test runs on one machine take turns on the port: the first start in a JVM waits for the lock
	 * file and keeps it until that JVM ends.
	 */
	private static HttpServer bind() throws IOException {
		synchronized (WebService.class) {
			try {
				if (lock == null) {
					lock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "diatracker-webservice.lock"),
							StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
				}
			} catch (java.nio.channels.OverlappingFileLockException heldByThisJvm) {
				// another class loader of this JVM (a Robolectric sandbox) took it already
			}
		}
		return HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
	}

	public static WebService start() throws IOException, JSONException {
		return new WebService(new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)));
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Web service stand-in on http://127.0.0.1:" + PORT + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getRawQuery();
		String reply;
		int status = 200;
		try {
			JSONObject in = new JSONObject(URLDecoder.decode(query.substring(query.indexOf("name=") + 5), "UTF-8"));
			reply = answer(method, in);
			if (reply == null) {
				status = 404;
				reply = "Unknown method " + method;
			}
		} catch (Exception e) {
			status = 400;
			reply = "ERROR " + e;
		}
		System.out.println(method + " -> " + reply);
		byte[] body = JSONObject.quote(reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The reply's text, sent as a JSON string literal; null for a method the service lacks. */
	synchronized String answer(String method, JSONObject in) throws JSONException {
		switch (method) {
		case "GetPatientProfileByPatientKey": {
			JSONObject account = find(accounts, "PatientKey", in.getString("PatientKey"));
			if (account == null) {
				return "Failure";
			}
			JSONArray patients = new JSONArray();
			for (int i = 0; i < account.getJSONArray("patients").length(); i++) {
				JSONObject patient = new JSONObject(account.getJSONArray("patients").getJSONObject(i).toString());
				patients.put(patient.put("PatientAccount_Id", account.getString("PatientAccount_Id")));
			}
			return new JSONObject().put("patients", patients).toString();
		}
		case "GetPatientKeyByEmail": {
			JSONObject account = find(accounts, "Email", in.getString("Email"));
			if (account == null) {
				return "Failure";
			}
			String mail = "To " + account.getString("Email") + ": your unique id is " + account.getString("PatientKey");
			System.out.println("MAIL " + mail);
			mails.add(mail);
			return "Success";
		}
		case "InsertDiaCheckDetailsForApp":
			return knownPatient(in.optString("patientid")) ? "Success," + store(diaChecks, ++lastId, in) : "Failure,0";
		case "UpdateDiaCheckDetailsForApp":
			return update(diaChecks, in.optString("DiacheckId"), in);
		case "InsertMedicationDetailsForApp":
			return knownPatient(in.optString("patientid")) ? "Success," + store(medications, ++lastId, in) : "Failure,0";
		case "UpdateMedicationDetailsForApp":
			return update(medications, in.optString("MedicationID"), in);
		case "GetDoctorDetailsByDoctorKey": {
			JSONObject doctor = find(doctors, "DoctorKey", in.getString("DoctorKey"));
			return doctor == null ? "Failure" : "Success," + doctor.getString("DoctorId") + "," + doctor.getString("Name");
		}
		case "GetPatientNotificationsByDoctorKey": {
			String key = in.getString("DoctorUniqueEmailKey");
			if (find(doctors, "DoctorKey", key) == null || patient(in.getString("PatientId")) == null) {
				return "Failure";
			}
			JSONArray chain = new JSONArray();
			synchronized (notifications) {
				for (JSONObject message : notifications) {
					if (message.getString("PatientId").equals(in.getString("PatientId")) && message.getString("DoctorKey").equals(key)) {
						chain.put(message);
					}
				}
			}
			return new JSONObject().put("Notifications", chain).toString();
		}
		case "InsertPatientNotificationResponseDetails": {
			String key = in.getString("DoctorUniqueEmailKey");
			JSONObject patient = patient(in.getString("PatientId"));
			if (find(doctors, "DoctorKey", key) == null || patient == null || in.optString("Description").equals("")) {
				return "Failure";
			}
			Date now = new Date();
			notifications.add(new JSONObject().put("PatientId", in.getString("PatientId")).put("DoctorKey", key)
					.put("Description", in.getString("Description")).put("QueryPriority", in.optString("QueryPriority"))
					.put("QueryResponseFrom", "P").put("Date", new SimpleDateFormat("dd-MM-yyyy").format(now))
					.put("time", new SimpleDateFormat("hh:mm a").format(now))
					.put("Name", patient.getString("FirstName") + " " + patient.getString("LastName")));
			return "Success";
		}
		default:
			return null;
		}
	}

	private static int store(Map<Integer, JSONObject> records, int id, JSONObject record) {
		records.put(id, record);
		return id;
	}

	private String update(Map<Integer, JSONObject> records, String id, JSONObject record) throws JSONException {
		if (!id.matches("\\d+") || !records.containsKey(Integer.parseInt(id)) || !knownPatient(record.optString("patientid"))) {
			return "Failure";
		}
		records.put(Integer.parseInt(id), record);
		return "Success";
	}

	/** A record may come without a patient id (a profile made on the phone), but not with a wrong one. */
	private boolean knownPatient(String id) throws JSONException {
		return id.equals("") || patient(id) != null;
	}

	private JSONObject patient(String id) throws JSONException {
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject patient = find(accounts.getJSONObject(i).getJSONArray("patients"), "PatientID", id);
			if (patient != null) {
				return patient;
			}
		}
		return null;
	}

	private static JSONObject find(JSONArray records, String key, String value) throws JSONException {
		for (int i = 0; i < records.length(); i++) {
			if (records.getJSONObject(i).getString(key).equalsIgnoreCase(value.trim())) {
				return records.getJSONObject(i);
			}
		}
		return null;
	}
}
