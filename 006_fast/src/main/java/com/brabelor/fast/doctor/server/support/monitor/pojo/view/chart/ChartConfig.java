/*
 * Gathers the parts of an ECharts chart (title, legend, axes, series, grids, colors and an event
 * map) so that ChartOption can build the library option from them. The fields have package access
 * and no getters; ChartOption, in the same package, reads them directly.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.view.chart;

import com.github.abel533.echarts.Event;
import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Legend;
import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.series.Series;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ChartConfig extends BasePojo {
    private static final long serialVersionUID = -8847814087070321608L;

    Map<Event,String> events;
    Title title;
    Legend legend;
    /**
     * The axis and series lists start empty and their varargs setters append, so calling setxAxis
     * twice keeps both batches.
     */
    List<Axis<?>> xAxis=new ArrayList<Axis<?>>();
    List<Axis<?>> yAxis=new ArrayList<Axis<?>>();
    List<Series<?>> series=new ArrayList<Series<?>>();
    List<Grid> grid = new ArrayList<Grid>();
    List<Object> color;


    public void setEvents(Map<Event,String> event){
        this.events = event;
    }


    public <T extends Axis<T>> void setxAxis(T... axis){
        xAxis.addAll(Arrays.asList(axis));
    }

    public <T extends Axis<T>> void setyAxis(T... axis){
        yAxis.addAll(Arrays.asList(axis));
    }

    public <T extends Series<T>> void setSeries(T... ser){
        series.addAll(Arrays.asList(ser));
    }

    public void setTitle(Title title){
        this.title = title;
    }

    public void setLegend(Legend legend){
        this.legend = legend;
    }

    /**
     * Unlike the axis and series setters, this replaces the whole list and may leave it null,
     * which ChartOption checks for.
     */
    public void setGrids(List<Grid> grid){
        this.grid = grid;
    }

    public void setColor(Object... color){
        // A null or empty call leaves earlier colors in place, e.g. setColor() after
        // setColor("a","b") still keeps two colors.
        if(null==color || 0==color.length){
            return;
        }
        this.color = Arrays.asList(color);
    }
}
