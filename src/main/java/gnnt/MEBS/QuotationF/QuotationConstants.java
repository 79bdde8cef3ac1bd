package gnnt.MEBS.QuotationF;

/**
 *常量定义
 */
public class QuotationConstants {
	//MainService Action
	public static final String mainServiceAction = "gnnt.MEBS.QuotationF.services.MainService3";
	//PluginService Action
	public static final String pluginServiceAction = "gnnt.MEBS.QuotationF.service.PluginService3";
	//完整行情列表字段
	public static final String fullQuotationColumns = 
			"No,Name,Code,CurPrice,CurAmount,SellPrice,SellAmount,BuyPrice,"
			+ "BuyAmount,TotalAmount,UpValue,UpRate,ReverseCount,Balance,OpenPrice,"
			+ "HighPrice,LowPrice,YesterBalance,TotalMoney,AmountRate,ConsignRate,MarketName";
	//精简版版行情列表字段
	public static final String summaryQuotationColumns = 
			"Code,Name,CurPrice,CurAmount,SellPrice,SellAmount,BuyPrice,BuyAmount,"
			+ "TotalAmount,UpValue,ReverseCount,Balance,OpenPrice,HighPrice,LowPrice,YesterBalance";
	//获取用户自选商品列表
	public static final String getCustomInfoCommand = "getcustominfo";
	//保存用户自选商品列表
	public static final String setCustomInfoCommand = "setcustominfo";
	//获取指定交易行情消息
	public static final String getTradeQuotationCommand = "gettradequotation";
}
