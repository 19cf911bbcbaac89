package com.adventnet.authentication;

import java.util.List;

/**
 * Stand-in for the sign-in service: holds the roles of the signed-in user, set by whoever signs in.
 */
public class SignIn
{
	private static List<String> roles = List.of();

	public static void signIn(String... userRoles)
	{
		roles = List.of(userRoles);
	}

	public static boolean hasRole(String role)
	{
		return roles.contains(role);
	}
}
