/*
 * Assembles a low-level Kafka Streams Topology for one monitoring index. Records are read from the
 * topic named by the monitor type and saved by MonitorAnalyzer4MonitorDataSaveLow. They then pass
 * through the configured analyzers in list order, each fed by the one before, and finally reach
 * MonitorAnalyzer4AnalyzerDataSave. Every processor in this chain is then connected to a single
 * persistent key-value store. Only the low-level builder is supported, and the StreamsBuilder
 * variant throws.
 */
package com.brabelor.fast.monitor.service.stream.low;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Analyzer;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.service.stream.low.IMonitorAnalyzerLow;
import com.brabelor.fast.monitor.service.stream.AbstractMonitorStreamService;
import com.brabelor.fast.monitor.service.stream.common.MonitorAnalyzer4AnalyzerDataSave;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.NotImplementedException;
import org.apache.kafka.common.serialization.Serdes;
import org.apache.kafka.streams.StreamsBuilder;
import org.apache.kafka.streams.Topology;
import org.apache.kafka.streams.processor.Processor;
import org.apache.kafka.streams.processor.ProcessorSupplier;
import org.apache.kafka.streams.state.Stores;

/**
 * 监控kafka流底层服务
 */
public class MonitorStreamServiceLow extends AbstractMonitorStreamService {

	@Override
	public void buildTopology_High(StreamsBuilder builder, 
			MonitorIndexConfig indexCfg,
			List<MonitorIndexConfig4Analyzer> analyzers,
			MonitorIndexConfig4MonitorType monitorTypeCfg, 
			List<MonitorIndexConfig4ParamValue> analyzerParams) {
		// Throws on every call, so this service must only be driven through buildTopology_Low.
		throw new NotImplementedException();
	}

	@Override
	public void buildTopology_Low(Topology topology, 
			MonitorIndexConfig indexCfg,
			List<MonitorIndexConfig4Analyzer> analyzers, 
			MonitorIndexConfig4MonitorType config,
			List<MonitorIndexConfig4ParamValue> analyzerParams) {

		topology.addSource("Source", config.getType().toString());

		// Collects the name of every processor in the chain so the state store can be attached to
		// all of them.
		List<String> analyzerCodes = new ArrayList<>();

		// The supplier builds a fresh saver each time it is called and sets the level and both
		// configurations before returning it.
		topology.addProcessor("MonitorAnalyzer4MonitorDataSave",
				new ProcessorSupplier<String, String>() {
					@Override
					public Processor<String, String> get() {
						MonitorAnalyzer4MonitorDataSaveLow saver = new MonitorAnalyzer4MonitorDataSaveLow();

						saver.setLevel(MonitorAnalyzerApiLevel.LOW);
						saver.setIndexCfg(indexCfg);
						saver.setMonitorTypeCfg(config);

						return saver;
					}
				},
				"Source");

		String preAnalyzerName = "MonitorAnalyzer4MonitorDataSave";
		// Worked example: for analyzers A then B, A is added with parent
		// MonitorAnalyzer4MonitorDataSave, B with parent A, and the final saver with parent B.
		for (MonitorIndexConfig4Analyzer analyzer : analyzers) {
			// The processor name joins index code and analyzer code with an underscore; Topology
			// rejects duplicate names, so these pairs must differ between analyzers.
			String analyzerCode = analyzer.getIndexCode() + "_" + analyzer.getCode();
			// The parent name is recorded here, not the new one, and the last analyzer's own name
			// is added after the loop, so each name enters the list exactly once. With no
			// analyzers, the list holds just the data saver before the final saver is added.
			analyzerCodes.add(preAnalyzerName);
			topology.addProcessor(analyzerCode,
					new ProcessorSupplier<String, String>() {

						@Override
						public Processor<String, String> get() {
							@SuppressWarnings("unchecked")
							IMonitorAnalyzerLow<String, String> service = YssServiceFactory.getInstance()
									.createServiceByImplClass(IMonitorAnalyzerLow.class, analyzer.getImplClass());

							// Each analyzer instance is created from its configured implementation
							// class and given the whole analyzerParams list, the same list for
							// every analyzer.
							service.init0(indexCfg, config, analyzerParams);
							return service;
						}
					},
					preAnalyzerName);

			// Advancing the parent makes the next processor hang off this one, which produces a
			// linear chain.
			preAnalyzerName = analyzerCode;
		}
		
		analyzerCodes.add(preAnalyzerName);
		topology.addProcessor("MonitorAnalyzer4AnalyzerDataSave",
				new ProcessorSupplier<Object, Object>() {
					@Override
					public Processor<Object, Object> get() {
						MonitorAnalyzer4AnalyzerDataSave saver = new MonitorAnalyzer4AnalyzerDataSave();

						saver.setLevel(MonitorAnalyzerApiLevel.LOW);
						saver.setIndexCfg(indexCfg);
						saver.setMonitorTypeCfg(config);

						return saver;
					}
				},
				preAnalyzerName);
		
		analyzerCodes.add("MonitorAnalyzer4AnalyzerDataSave");

		// The store name joins index code, monitor type and the suffix store, e.g. I1_T_store for
		// index I1 and type T. It uses String keys and values and is shared by every processor
		// collected above.
		topology.addStateStore(
				Stores.keyValueStoreBuilder(
						Stores.persistentKeyValueStore(indexCfg.getIndexCode() + "_" + config.getType().toString() + "_" + "store"),
						Serdes.String(), 
						Serdes.String()),
				analyzerCodes.toArray(new String[0]));
	}
}
