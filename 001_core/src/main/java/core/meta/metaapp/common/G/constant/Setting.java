/*
 * Extends Constant with no members of its own, so it only exposes Constant's static members under
 * this name.
 */
package core.meta.metaapp.common.G.constant;

import core.meta.metaapp.common.G.Constant;

public class Setting extends Constant {}
