/*
 * Turns products and tables into TreeJson nodes. Products become "folder" nodes and tables become
 * "item" nodes, each carrying its id (plus path and parent id for products) in an
 * AdditionalParameters object.
 */
package com.brabelor.fast.db.upgrade.servlet.util;

import com.brabelor.fast.db.upgrade.servlet.pojo.AdditionalParameters;
import com.brabelor.fast.db.upgrade.servlet.pojo.Product;
import com.brabelor.fast.db.upgrade.servlet.pojo.Table;
import com.brabelor.fast.db.upgrade.servlet.pojo.TreeJson;

public class TreeTools {

	public static TreeJson createProductTreeJson(Product pro, String ...checkDeptId) {
		TreeJson tj = new TreeJson();
		AdditionalParameters add = new AdditionalParameters();
		tj.setText(pro.getProName());
		tj.setType("folder");

		add.setId(pro.getProCode());
		add.setPath(pro.getPath());
		add.setPid(pro.getProParentCode());
		// Only the first vararg is compared; with no argument or a different code the node stays
		// unselected, and a null product code throws here when an argument is passed.
		if (checkDeptId != null && checkDeptId.length > 0 && pro.getProCode().equals(checkDeptId[0])) {
			add.setItemSelected(true);
		}
		tj.setAdditionalParameters(add);

		return tj;
	}

	public static TreeJson createTableTreeJson(Table table, String ...checkDeptId) {
		TreeJson tj = new TreeJson();
		AdditionalParameters add = new AdditionalParameters();
		tj.setText(table.getTableName());
		tj.setType("item");
		add.setId(table.getModelCode());

		// Only the model code goes into the parameters; path and pid stay unset for table leaves,
		// and a null model code throws when an argument is passed.
		if (checkDeptId != null && checkDeptId.length > 0 && table.getModelCode().equals(checkDeptId[0])) {
			add.setItemSelected(true);
		}
		tj.setAdditionalParameters(add);

		return tj;
	}
}
