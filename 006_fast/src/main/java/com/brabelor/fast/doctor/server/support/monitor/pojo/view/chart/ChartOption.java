/*
 * Builds a YssEChartOption from a ChartConfig once, in the constructor, and returns it as
 * pretty-printed JSON, with the config's event map serialized separately by DoctorJsonUtil.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.view.chart;

import com.github.abel533.echarts.Event;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.series.Series;
import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;

import java.util.Map;

public class ChartOption {
    private YssEChartOption option;
    private Map<Event,String> events;

    public ChartOption(ChartConfig config){
        option = new YssEChartOption();
        option.setTitle(config.title);
        // toArray copies the lists as they are now, so axes or series added to the config later
        // are not in the option.
        option.xAxis(config.xAxis.toArray(new Axis[0]));
        option.yAxis(config.yAxis.toArray(new Axis[0]));
        option.series(config.series.toArray(new Series[0]));
        option.legend(config.legend);
        // Grid and color reach the option only when non-null and non-empty, while title and legend
        // are passed even when null.
        if(null!=config.grid && config.grid.size()>0){
            option.grid(config.grid);
        }
        if(null != config.color && config.color.size()>0){
            option.color(config.color.toArray());
        }
        // Keeps the config's own map, so later changes to it still show in getEventJson.
        this.events=config.events;
    }

    public String getChartOptionJson(){
        return (option.toPrettyString());
    }


    public String getEventJson(){
        return DoctorJsonUtil.toString(events);
    }


}
