/*
 * A result wrapper for API calls, with three outcomes as nested subclasses: an error that carries
 * an ErrorMessage, an empty result, and a success that carries a body and a links map. Each
 * subclass sets the shared public successful flag, which isSuccessful reads. Creator builds only
 * the error form.
 */
package com.meta.xyx.api;

import com.example.eagleweb.shttplib.http.ErrorMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public abstract class ApiResponse<RequestType> {


   public RequestType body;
   public boolean successful;
   public ErrorMessage errorMessage;
    public boolean isSuccessful() {
        return successful;
    }

    public static class ApiErrorResponse<T>  extends  ApiResponse {
        @NotNull
        public final ErrorMessage getErrorMessage() {
            return errorMessage;
        }

        public ApiErrorResponse( @NotNull ErrorMessage errorMessage) {
            this.errorMessage = errorMessage;
            this.successful = false;

        }
        /**
         * Builds a new error response instead of changing this one.
         */
        @NotNull public final ApiResponse.ApiErrorResponse copy(
                @NotNull ErrorMessage errorMessage) {
            return new ApiResponse.ApiErrorResponse(errorMessage);
        }

    }



    /**
     * Sets nothing, so successful keeps its default false and both body and errorMessage stay
     * null.
     */
    public final static  class ApiEmptyResponse extends ApiResponse {


    }

    public final static class ApiSuccessResponse<Q> extends ApiResponse<Q>{
        public final Q getBody() {
            return body;
        }

        @NotNull
        public final Map getLinks() {
            return links;
        }

        @NotNull
        private final Map links;

        public ApiSuccessResponse( Q body, @NotNull Map links) {

            this.body=body;
            this.links = links;
            this.successful = true;
        }


        /**
         * Passes a new empty HashMap as links, so getLinks does not return null on this path.
         */
        public ApiSuccessResponse( Q body) {
            this(body, new HashMap());

        }


        @NotNull
        public final ApiResponse.ApiSuccessResponse copy(
               Q  body, @NotNull Map links) {
            return new ApiResponse.ApiSuccessResponse(body, links);
        }


        private final static String NEXT_LINK = "next";

        private final static Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");

        private final static Pattern PAGE_PATTERN = Pattern.compile("\\bpage=(\\d+)");


    }

    /**
     * Its only method wraps the given ErrorMessage in a response with successful set to false.
     */
    public static final class Creator<RequestType> {

        @NotNull
        public final ApiResponse.ApiErrorResponse create(@NotNull ErrorMessage errorMsg) {
            return new ApiResponse.ApiErrorResponse(errorMsg);
        }
    }



}
