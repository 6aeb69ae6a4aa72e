/*
 * Response type for the code request; it adds nothing to WtResponse.
 */
package com.caltazo.znfs.networks.response;

import com.caltazo.znfs.networks.commons.WtResponse;

public class CodeResponse extends WtResponse
{
}
