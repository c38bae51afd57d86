package com.normelor.wareternals;

public final class R {
	public static final class attr {
	}

	public static final class mipmap
	{
		/** 应用程序图标
        <p>Value: 0x7f020000</p>
         */
		public static final int ic_launcher = 0x7f020000;
	}

	public static final class string	{
		/** 应用程序名称
        <p>Value: 0x7f030000</p>
         */
		public static final int app_name = 0x7f030000;

	}
}
