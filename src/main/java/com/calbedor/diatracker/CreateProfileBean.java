/*
 * Holds every column of one stored profile as a String, filled through the setters and read back
 * through the getters. No value is parsed or checked here, so age, height and weight stay text,
 * and a field that is never set reads as null. The id can be set but has no getter in this class.
 */
package com.calbedor.diatracker;

/**
 * One stored profile as ProfileList reads it from the Profile table.
 */
public class CreateProfileBean {

	/**
	 * Height and weight hold the values as Profile stores them: cm and kg after conversion.
	 * heightmeasurement and weightmeasurement keep the unit the user picked ("ft" or "cm", "lbs"
	 * or "kg").
	 */
	private String id, firstName, lastName, age, gender, height, weight, heightmeasurement, weightmeasurement, diatype, familyhistory, activitylevel, webPatientid;

	public void setId(String id) {
		this.id = id;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAge() {
		return age;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGender() {
		return gender;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getHeight() {
		return height;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWeight() {
		return weight;
	}

	public void setHeightmeasurement(String heightmeasurement) {
		this.heightmeasurement = heightmeasurement;
	}

	public String getHeightmeasurement() {
		return heightmeasurement;
	}

	public void setWeightmeasurement(String weightmeasurement) {
		this.weightmeasurement = weightmeasurement;
	}

	public String getWeightmeasurement() {
		return weightmeasurement;
	}

	public void setDiatype(String diatype) {
		this.diatype = diatype;
	}

	public String getDiatype() {
		return diatype;
	}

	public void setFamilyhistory(String familyhistory) {
		this.familyhistory = familyhistory;
	}

	public String getFamilyhistory() {
		return familyhistory;
	}

	public void setActivitylevel(String activitylevel) {
		this.activitylevel = activitylevel;
	}

	public String getActivitylevel() {
		return activitylevel;
	}

	/**
	 * Profile saves new profiles with a null web patient id, so a profile made on the device reads
	 * null here until a web id is stored with it.
	 */
	public void setWebPatientid(String webPatientid) {
		this.webPatientid = webPatientid;
	}

	public String getWebPatientid() {
		return webPatientid;
	}
}
