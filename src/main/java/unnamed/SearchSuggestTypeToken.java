/*
 * Gson TypeToken that captures Map<String, List<String>>, so the suggestion JSON parses into
 * keyword lists; the stored request is not otherwise used here.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class SearchSuggestTypeToken extends TypeToken<Map<String, List<String>>>
{

    final SearchSuggestRequest request;

    SearchSuggestTypeToken(SearchSuggestRequest searchsuggestrequest)
    {
        request = searchsuggestrequest;
    }
}
