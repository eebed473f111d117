package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.android.vertical_zhongchao.ui.card.AbstractCard;

/**
 * 卡片列表适配器基类
 * @param <T> 列表中的数据对象
 */
public abstract class CardListAdapter<T> extends ItemListAdapter<T> {

    protected String title;
    protected String subtitle;
    protected String refer;
    protected String pageType;

    /**
     * 列表适配器构造函数
     * 
     * @param context  上下文对象
     * @param pageType 当前卡片所在的页面类型
     */
    public CardListAdapter(Context context, String pageType) {
        super(context);
        this.pageType = pageType;
    }

    /**
     * 设置列表标题
     * @param title 列表标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置列表子标题
     * @param subtitle 列表子标题
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 设置列表来源信息
     * @param refer 列表来源信息
     */
    public void setRefer(String refer) {
        this.refer = refer;
    }
    
    public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}
	
	public String getRefer() {
		return refer;
	}

	@Override
    public int getViewTypeCount() {
        // The list view sizes its recycle pools from this count, so getCardType must only return
        // values from 0 to this count minus one.
        return getCardTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getCardType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T data = getItems().get(position);
        int type = getItemViewType(position);
        AbstractCard card = null;
        // A card is created only when there is no view to reuse. Otherwise the recycled view is
        // cast back to AbstractCard, which holds because this method only ever returns cards. Both
        // paths then bind the item at this position.
        if (convertView == null) {
            card = createCard(parent, position, type);
            card.setCardContent(data, position, parent);
        }else {
            card = (AbstractCard)convertView;
            card.setCardContent(data, position, parent);
        }

        return card;
    }

    /**
     * 获取卡片的类别
     * @param position 卡片的位置
     * @return 卡片类别
     */
    public abstract int getCardType(int position);

    /**
     * 创建卡片
     * @param parent 卡片的父视图
     * @param position 卡片的位置
     * @param type 卡片的类别
     * @return 卡片
     */
    public abstract AbstractCard<T> createCard(ViewGroup parent, int position, int type);

    /**
     * 获取卡片类别数量
     * @return 卡片类别数量
     */
    public abstract int getCardTypeCount();
}
