/*
 * Holds five constant arrays of attribute ids, each passed as one group. attrIdsA and attrIdsE
 * share the same first id.
 */
package attributes;

// Attribute id sets used when reading styled attributes.
public abstract class AttrIds {
	public static final int[] attrIdsA = {
			16843173, 16843551, 16844359, 2130968627, 2130969064};
	public static final int[] attrIdsB = {
			2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979};
	public static final int[] attrIdsC = {
			16844082, 16844083, 16844095,  16844143, 16844144, 2130968971,
			2130968980, 2130968981, 2130968982, 2130969538
	};
	/**
	 * attrIdsD is the largest group, with twelve ids.
	 */
	public static final int[] attrIdsD = {
			16843165, 16843166, 16843169,   16843170, 16843171, 16843172, 16843265,16843275,
			16844048, 16844049, 16844050, 16844051
	};
	public static final int[] attrIdsE = {
			16843173,
			16844052,
	};
}
