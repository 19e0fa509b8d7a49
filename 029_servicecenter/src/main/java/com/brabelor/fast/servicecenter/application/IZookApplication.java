/*
 * Operations for the console to list registered applications and to change their balancing
 * strategy, weight and state.
 */
package com.brabelor.fast.servicecenter.application;

import java.util.List;
import java.util.Map;

public interface IZookApplication
{
    List<Map<String, String>> getApplications();
    
    void updateStrategy(List<Map<String, String>> apps);

    void onlineState(List<Map<String, String>> apps);
    
    void offlineState(List<Map<String, String>> apps);
}
