/*
 * Maps each logical field of a data enclosure record to a database column name, and exposes that
 * name through toString so the constant can stand in for the column text wherever it is turned
 * into a string.
 */
package com.brabelor.fast.systemmanager.enclosure.dao;

public enum DataEnclosureColumnName {
    c_Fun_Code("C_FUN_CODE"),
    c_Data_Id("C_DATAID"),
    c_FileName_L("C_FILENAME_L"),
    c_FileName_S("C_FILENAME_S"),
    c_VIRTUAL_CODE("C_VIRTUAL_CODE"),
    c_CONTACT_ROLE("C_CONTACT_ROLE"),
    c_OperUser("C_OPERATOR"),
    c_OperDate("C_DATETIME"),
    c_TYPE("C_TYPE"),
    c_Desc("c_DESC"),
    c_Port_Code("C_PORT_CODE"),
    c_Fax_Number("C_FAX_NUMBER"),
    c_Fax_Status("C_FAX_STATUS"),
    c_File_Type("C_FILE_TYPE"),
    c_EMAIL_NUMBER("C_EMAIL_NUMBER"),
    c_CONTACT("C_CONTACT"),
    c_PAY_TYPE("C_PAY_TYPE"),
    c_DV_SEND_WAY("C_DV_SEND_WAY"),
    id("C_IDEN"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    auditState("N_CHECK_STATE");

    String value;
    private DataEnclosureColumnName(String value){
        this.value = value;
    }
    /**
     * Returns the column text rather than the constant name: String.valueOf(id) gives C_IDEN, not
     * id.
     */
    @Override
    public String toString() {
        return value.toString();
    }
}
