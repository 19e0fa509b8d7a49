package com.brabelor.fast.doctor.support.data.pojo;

/** One sample of diagnostic data. */
public class DiagnosticData {
}
