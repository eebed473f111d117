/*
 * Gson type token for ArrayList<TopicAggregate>, letting TopicCategoryTask parse a JSON array into
 * a typed list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CategoryListType extends TypeToken<ArrayList<TopicAggregate>> {

    final TopicCategoryTask task;

    CategoryListType(TopicCategoryTask topiccategorytask)
    {
        task = topiccategorytask;
    }
}
