/*
 * Holds the wechatShareGuide flag in memory, shared as a single lazily created instance through
 * get() and exposed over the ISpecial binder interface.
 */
package core.meta.metaapp.clvoc.server;

import core.meta.metaapp.clvoc.interfaces.ISpecial;

import meta.core.helper.utils.Singleton;

public class SpecialService extends ISpecial.Stub 
{
	protected static final Singleton<SpecialService> factory = new Singleton<SpecialService>() {
		@Override
		protected SpecialService create() {
			return new SpecialService();
		}
	};
	public static SpecialService get() 
	{
		return factory.get();
	}

	/**
	 * Starts false for every new instance and is not saved anywhere, so it resets when the process
	 * restarts.
	 */
	private boolean wechatShareGuide;
	public SpecialService()
	{
		wechatShareGuide = false;
	}
	public boolean getWechatShareGuide()
	{
		return wechatShareGuide;
	}
	public void setWechatShareGuide(boolean b)
	{
		wechatShareGuide = b;
	}	
}
